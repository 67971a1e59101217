/*
 * Reports the outcome of a wallpaper set started by NoEmojiWallpaperApplyTask. It shows a success
 * or failure toast, then posts ShowLoadingRunnable or HideLoadingRunnable respectively to the UI
 * thread.
 */
package com.bp.activity;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.callback.SaveCallback;

class NoEmojiWallpaperSetListener implements SaveCallback {
    final NoEmojiWallpaperApplyTask task;

    NoEmojiWallpaperSetListener(NoEmojiWallpaperApplyTask task) {
        this.task = task;
    }

    @Override
    public void onSetSucceeded() {
        this.task.activity.showToast(this.task.activity.getText(R.string.hint_set_wallpaper_success));
        this.task.activity.runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void onSetFailed() {
        this.task.activity.showToast(this.task.activity.getText(R.string.hint_set_wallpaper_failure));
        this.task.activity.runOnUiThread(new HideLoadingRunnable(this));
    }
}
