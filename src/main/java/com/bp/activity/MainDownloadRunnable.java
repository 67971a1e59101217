/*
 * Runs the last step of a wallpaper download for the main activity: it shows the downloaded file,
 * hides the progress layout and refreshes the UI.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.Logger;

class MainDownloadRunnable implements Runnable {
    final WallpaperApplyCallback callback;

    MainDownloadRunnable(WallpaperApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception from these view updates is logged and caught here, so it never leaves
        // run().
        try {
            // only apply when the finished download still matches the selected item
            if (this.callback.model.task.position == this.callback.activity.selectedIndex) {
                this.callback.activity.showDownloadedWallpaper(this.callback.model.task.path);
                this.callback.activity.progressLayout.setVisibility(View.GONE);
                this.callback.activity.updateUi();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
