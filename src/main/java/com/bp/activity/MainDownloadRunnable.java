package com.bp.activity;

import android.view.View;

import com.bp.util.Logger;

/**
 * Runs on the UI thread when a download finishes. An exception is logged instead of being thrown.
 */
class MainDownloadRunnable implements Runnable {
    final WallpaperApplyCallback task;

    MainDownloadRunnable(WallpaperApplyCallback wallpaperApplyCallback) {
        this.task = wallpaperApplyCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // only apply when the finished download still matches the selected item
            if (this.task.model.task.position == this.task.activity.selectedIndex) {
                // Shows the image before hiding the progress layout, so nothing empty is shown in
                // between.
                this.task.activity.showDownloadedWallpaper(this.task.model.task.path);
                this.task.activity.progressLayout.setVisibility(View.GONE);
                this.task.activity.updateUi();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
