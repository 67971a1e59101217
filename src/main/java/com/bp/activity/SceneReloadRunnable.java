/*
 * Asks the native callback centre to reload the scene from the "lwp" subfolder of the given
 * wallpaper path, passing the flag true and the activity twice.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;

class SceneReloadRunnable implements Runnable {
    final ActMainActivity activity;

    final String path;

    SceneReloadRunnable(ActMainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        NativeCallbackCenter.onReloadSceneByResDir(this.activity, this.path + File.separator + "lwp" + File.separator, true, this.activity);
    }
}
