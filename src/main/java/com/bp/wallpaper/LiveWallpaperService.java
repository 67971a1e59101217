/*
 * Each time the system asks for an engine, a new SceneEngine is made. It builds its own
 * Cocos2dxGLSurfaceView and loads the scene folder named by the subclass. It pauses and resumes
 * that view with visibility. On becoming visible, it loads the scene again when the subclass now
 * names a different folder. A load goes from loadScene to the view's loadScene, then back through
 * onSceneLoaded to the subclass's listener. The subclass decides, through getWallpaperRelease,
 * whether destroying an engine also ends Cocos2dx.
 */
package com.bp.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;
import com.bp.util.Logger;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The live wallpaper service: its engine shows the scene folder the subclass names, loads it
 * again when the applied wallpaper changes, and tells the subclass's listener how each load went.
 */
public abstract class LiveWallpaperService extends WallpaperService {

    /**
     * Read at each load and each time the engine becomes visible, so it should return the
     * currently applied folder.
     */
    protected abstract String getWallpaperResDirPath();

    /**
     * Asked for again at each call, not cached.
     */
    protected abstract OnReplaceSenceListener getWallpaperOnReplaceSenceListener();

    /**
     * True makes onDestroy end the Cocos2dx runtime through Cocos2dxHelper.end.
     */
    protected abstract boolean getWallpaperRelease();

    public abstract void changeFontInfo(String path, String fontSize, String r, String g, String b, String a, String fontName, OnScreenShootListener listener);

    public abstract void loadUnlockResDirAysc(String resDir, boolean isUnlock, int resType);

    public abstract void screenShoot(String[] viewNodes, OnScreenShootListener onScreenShootListener);

    @Override
    public Engine onCreateEngine() {
        return new SceneEngine();
    }

    class SceneEngine extends Engine implements Cocos2dxGLSurfaceView.OnSceneLoadedListener {

        private Cocos2dxGLSurfaceView sceneView;
        /**
         * The folder of the last load, compared in onVisibilityChanged to spot a changed
         * wallpaper.
         */
        private String resDirPath;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            sceneView = new Cocos2dxGLSurfaceView(LiveWallpaperService.this);
            // The view must exist before loadScene, which uses it.
            loadScene();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Resuming before a possible reload means the new scene loads into a running view.
            if (visible) {
                sceneView.onResume();
                // The applied wallpaper may have changed while another one was shown.
                if (!getWallpaperResDirPath().equals(resDirPath)) loadScene();
            } else {
                sceneView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            sceneView.onPause();
            if (getWallpaperRelease()) Cocos2dxHelper.end();
        }

        private void loadScene() {
            // Stored before loading starts, so a second visibility change during the load does not
            // trigger the same load again.
            resDirPath = getWallpaperResDirPath();
            // The listener hears onReplaceStart before any loading begins.
            getWallpaperOnReplaceSenceListener().onReplaceStart();
            sceneView.loadScene(resDirPath, this);
        }

        @Override
        public void onSceneLoaded(String dir, boolean loaded) {
            // onReplaceEnd() with no argument comes only on success; onReplaceEnd(dir) below comes
            // after every load, successful or not.
            if (loaded) {
                getWallpaperOnReplaceSenceListener().onReplaceEnd();
            } else {
                Logger.error("LiveWallpaperService no scene in " + dir);
            }
            getWallpaperOnReplaceSenceListener().onReplaceEnd(dir);
        }
    }
}
