/*
 * Marks the live preview as showing and makes the surface visible. It then takes the next queued
 * downloader and asks it for its wallpaper, skipping one whose unpacked folder is already on
 * display.
 */
package com.bp.activity;

import java.io.File;

class DownloadQueueRunnable implements Runnable {
    final DelayedQueueStarter holder;

    DownloadQueueRunnable(DelayedQueueStarter holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.activity.dynamicShowing = true;
        this.holder.activity.setSurfaceVisible(true);
        if (this.holder.activity.downloadTasks.size() > 0) {
            WallpaperDownloader downloader = this.holder.activity.downloadTasks.remove(0);
            // A match with the current path (folder plus "/lwp/") drops this task, and the next
            // queued one, if any, is taken instead.
            if (this.holder.activity.currentShowPath.equals(downloader.path + File.separator + "lwp" + File.separator)) {
                downloader = null;
            }

            if (downloader == null && this.holder.activity.downloadTasks.size() > 0) {
                downloader = this.holder.activity.downloadTasks.remove(0);
            }

            if (downloader != null) {
                downloader.requestWallpaper();
            }
        }

    }
}
