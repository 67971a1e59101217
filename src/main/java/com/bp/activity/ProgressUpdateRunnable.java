/*
 * Shows a progress value only when the reporting task's position is the selected page, so
 * downloads for other pages never change the visible bar. It then sets the bar and percentage text
 * and makes the layout visible.
 */
package com.bp.activity;

import android.view.View;

class ProgressUpdateRunnable implements Runnable {
    final WallpaperDownloadCallback parent;
    final int progress;

    ProgressUpdateRunnable(WallpaperDownloadCallback parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    public void run() {
        if (this.parent.model.task.position == this.parent.activity.selectedIndex) {
            this.parent.activity.progressBar.setProgress(this.progress);
            this.parent.activity.progressText.setText(this.progress + "%");
            this.parent.activity.progressLayout.setVisibility(View.VISIBLE);
        }

    }
}
