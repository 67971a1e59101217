/*
 * Applies one download progress value on the wallpaper screen. When resetAfterSave is false, the
 * raw value goes to previewHelper. Otherwise the value is scaled against
 * activity.downloadProgress, and zero or negative totals are skipped.
 */
package com.bp.launcher.activity;

class ProgressUpdater implements Runnable {

    final WallpaperDownloadCallback holder;
    final int progress;

    ProgressUpdater(WallpaperDownloadCallback holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (holder.resetAfterSave == false) {
            holder.activity.previewHelper.setProgress(progress);
        } else {

            if (holder.activity.downloadProgress <= 0) {
                // do nothing
            } else {
                if (holder.resetAfterSave) {
                    // For example, a progress of 30 against a downloadProgress of 60 gives 50.
                    int percent = progress * 100 / holder.activity.downloadProgress;
                    holder.activity.updateProgress(percent);
                }
            }

        }
    }

}
