package com.bp.coc.extra;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The app's side of the engine's callbacks: scene reloads go to the engine view of the activity
 * that asks, and what became of them goes to the listener.
 */
public class NativeCallbackCenter {
    /**
     * One listener serves the whole app, and setting a new one replaces the old.
     */
    private static OnReplaceSenceListener listener;

    private NativeCallbackCenter() {
    }

    public static void setListener(OnReplaceSenceListener replaceListener) {
        listener = replaceListener;
    }

    static void onEngineInitialized() {
        if (listener != null) {
            listener.onEngineInitialized();
        }
    }

    /**
     * Loads the scene of the folder in the engine view of the activity; the listener hears when
     * it starts and, once the scene is shown, its folder.
     */
    public static void onReloadSceneByResDir(Context context, final String dir, boolean reload, final OnReplaceSenceListener replaceListener) {
        // context must be a CustomCocos2dxLayerActivity, or the cast throws.
        Cocos2dxGLSurfaceView view = ((CustomCocos2dxLayerActivity) context).getCocos2dxGlSurfaceView();
        replaceListener.onReplaceStart();
        view.loadScene(dir, new Cocos2dxGLSurfaceView.OnSceneLoadedListener() {
            @Override
            public void onSceneLoaded(String sceneDir, boolean loaded) {
                // A failed load gives the listener nothing more after onReplaceStart.
                if (loaded) {
                    // Both end calls fire, first without the folder and then with it.
                    replaceListener.onReplaceEnd();
                    replaceListener.onReplaceEnd(sceneDir);
                }
            }
        });
    }
}
