package com.bp.launcher.activity;

import java.io.InputStream;

/**
 * Saves and unpacks the downloaded scene, then reloads it.
 */
class WallpaperExtractTask implements Runnable {
    final WallpaperDownloadCallback holder;
    final InputStream stream;

    WallpaperExtractTask(WallpaperDownloadCallback holder, InputStream stream) {
        this.holder = holder;
        this.stream = stream;
    }

    @Override
    public void run() {
        // The stream is passed on unread; saving and unpacking both happen in saveAndApply.
        holder.saveAndApply(stream);
    }
}
