/*
 * Links a disk-cache download to a WallpaperDownloader. Fresh and cached streams both go to
 * saveAndUnzip, the reported length is stored, and read counts become percentages for the
 * downloader's listener.
 */
package com.bp.activity;

import com.bp.loader.DiskCache;
import com.bp.util.Logger;

import java.io.InputStream;

class ZipDownloadListener implements DiskCache.StreamCallback {
    final WallpaperDownloader task;

    ZipDownloadListener(WallpaperDownloader task) {
        this.task = task;
    }

    public void onStreamReady(InputStream stream) {
        this.task.saveAndUnzip(stream);
    }

    public void onCachedStream(InputStream stream) {
        this.task.saveAndUnzip(stream);
    }

    public void onBytesRead(int bytesRead) {
        if (this.task.listener != null && this.task.contentLength != 0) {
            // The count is widened to long before multiplying, so large files cannot overflow int:
            // 5,000,000 of 20,000,000 bytes gives 25. A length of 0 skips this step to avoid
            // dividing by zero.
            this.task.progress = (int) ((long) bytesRead * 100 / this.task.contentLength);
            Logger.info("Downloading progress -->" + this.task.progress + "% | " + this.task.name);
            this.task.listener.onProgress(this.task.progress);
        }

    }

    public void onContentLength(int length) {
        this.task.contentLength = length;
    }

    /** A failed download goes back to "not downloaded", so the next request tries again. */
    public void onError() {
        this.task.state = 0;
    }
}
