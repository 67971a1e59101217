/*
 * Reports a failed scene download by logging the failure reason code and showing the
 * download-failed toast on the callback's activity.
 */
package com.bp.launcher.activity;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.util.AppUtils;
import com.bp.util.Logger;

/**
 * A failed scene download: tells the user.
 */
class WallpaperDownloadFailedTask implements Runnable {
    final WallpaperDownloadCallback holder;
    final int reason;

    WallpaperDownloadFailedTask(WallpaperDownloadCallback holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The reason is only logged; the user sees the same toast whatever the reason.
        Logger.info("wallpaper download failed: " + reason);
        AppUtils.showToast(holder.activity, R.string.wallpaper_download_failed);
    }
}
