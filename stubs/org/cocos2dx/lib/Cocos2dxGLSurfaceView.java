// Stands in for cocos2d-x's Cocos2dxGLSurfaceView (the engine isn't served): a plain view of one solid colour; loading a scene checks its folder and reports on the UI thread; it draws nothing else.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * The engine's view. It shows one colour while no scene is loaded and another once one is.
 */
public class Cocos2dxGLSurfaceView extends View {
    private static final int NO_SCENE_COLOR = Color.DKGRAY;
    private static final int SCENE_COLOR = Color.rgb(230, 81, 0);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sceneDir;
    private boolean paused;

    public Cocos2dxGLSurfaceView(Context context) {
        this(context, null);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(NO_SCENE_COLOR);
    }

    /**
     * Loads the scene of a folder: the folder holds lwp/lwp.xml, or is that lwp folder itself.
     * The listener hears on the UI thread whether a scene was found; a found one becomes the
     * loaded scene.
     */
    public void loadScene(final String dir, final OnSceneLoadedListener listener) {
        final boolean found = new File(dir, "lwp.xml").isFile()
                || new File(dir, "lwp" + File.separator + "lwp.xml").isFile();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    sceneDir = dir;
                    setBackgroundColor(SCENE_COLOR);
                }
                listener.onSceneLoaded(dir, found);
            }
        });
    }

    /** The folder of the loaded scene, null while none is loaded. */
    public String getSceneDir() {
        return sceneDir;
    }

    /**
     * This only sets a flag; the engine's view pauses its GL render thread.
     */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Told on the UI thread whether a folder held a scene. */
    public interface OnSceneLoadedListener {
        void onSceneLoaded(String dir, boolean loaded);
    }
}
