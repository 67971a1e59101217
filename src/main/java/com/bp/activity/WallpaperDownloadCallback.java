/*
 * Moves a downloader's progress and completion reports onto the UI thread. Progress goes to
 * ProgressUpdateRunnable and completion to ApplyTaskRunnable; each holds this callback to reach
 * the activity and model.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class WallpaperDownloadCallback implements WallpaperDownloader.DownloadListener {
    final ActMainActivity activity;

    final WallpaperModel model;

    WallpaperDownloadCallback(ActMainActivity activity, WallpaperModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void onProgress(int progress) {
        this.activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
    }

    public void onDownloaded() {
        this.activity.runOnUiThread(new ApplyTaskRunnable(this));
    }
}
