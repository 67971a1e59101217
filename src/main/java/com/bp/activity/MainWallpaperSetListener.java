/*
 * Reports the outcome of a wallpaper set started by MainWallpaperApplyTask. It shows a success or
 * failure toast, then posts the matching runnable that hides the loading layer.
 */
package com.bp.activity;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.callback.SaveCallback;

class MainWallpaperSetListener implements SaveCallback {
    final MainWallpaperApplyTask task;

    MainWallpaperSetListener(MainWallpaperApplyTask mainWallpaperApplyTask) {
        this.task = mainWallpaperApplyTask;
    }

    @Override
    public void onSetSucceeded() {
        this.task.activity.showToast(this.task.activity.getText(R.string.hint_set_wallpaper_success));
        // The view changes go through runOnUiThread because Android views may only be touched on
        // the UI thread.
        this.task.activity.runOnUiThread(new MainSetSuccessRunnable(this));
    }

    @Override
    public void onSetFailed() {
        this.task.activity.showToast(this.task.activity.getText(R.string.hint_set_wallpaper_failure));
        this.task.activity.runOnUiThread(new MainSetFailureRunnable(this));
    }
}
