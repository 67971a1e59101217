/*
 * Tracks one wallpaper package from download to unpacked folder. The folder comes from the cache
 * key of the name, and construction checks for lwp/lwp.xml to start as ready or not downloaded.
 * requestWallpaper acts on the state: it starts a download, re-reports progress or reports
 * completion. The stream arrives through ZipDownloadListener, which calls saveAndUnzip to write
 * wallpaper.lwp and extract it into the folder.
 */
package com.bp.activity;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.clean.util.IoUtils;
import com.bp.util.AppUtils;
import com.bp.util.FileUriHelper;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

public class WallpaperDownloader {
    /** The index in the list as received, before ad slots were added. */
    public int sourceIndex;

    // 0: not downloaded, 1: downloading, 2: unpacked and ready
    public int state;

    public int progress;

    /** The index in the displayed list, ad slots counted. */
    public int position;

    public String name;

    public String path;

    int contentLength;

    public DownloadListener listener;

    public WallpaperDownloader(int sourceIndex, String name) {
        this.sourceIndex = sourceIndex;
        this.name = name;
        this.path = BpApplication.filesPath + "/" + BpApplication.cache.getCacheKey(name);
        this.checkState();
    }

    /**
     * The presence of lwp/lwp.xml marks a finished unpack; an empty path leaves state at its
     * default 0.
     */
    private void checkState() {
        if (!TextUtils.isEmpty(this.path)) {
            File descriptor = new File(this.path + "/lwp/lwp.xml");
            if (descriptor.exists()) {
                this.state = 2;
            } else {
                this.state = 0;
            }
        }

    }

    private void startDownload() {
        // State 1 is set before the download begins, so later requests only re-report progress
        // instead of starting a second download.
        this.state = 1;
        BpApplication.cache.download(this.name, new ZipDownloadListener(this));
    }

    public void requestWallpaper() {
        switch(this.state) {
            case 0:
                Logger.info("Start Download -->" + this.name);
                this.startDownload();
                break;
            case 1:
                if (this.listener != null) {
                    this.listener.onProgress(this.progress);
                }
                break;
            // Already unpacked: progress is forced to 100 and completion is reported without a
            // download.
            case 2:
                this.progress = 100;
                if (this.listener != null) {
                    Logger.info("Download Success-->" + this.name);
                    this.listener.onDownloaded();
                }
        }

    }

    final void saveAndUnzip(InputStream stream) {
        String zipPath = this.path + File.separator + "wallpaper.lwp";
        Logger.debug("zip to file!!!");
        // An archive left by an earlier attempt is reused, and the new stream is not written over
        // it.
        if (!(new File(zipPath)).exists()) {
            AppUtils.saveStreamToFile(stream, zipPath);
        }

        if (ZipUtils.extractZip(zipPath, this.path + File.separator)) {
            this.state = 2;
            if (this.listener != null) {
                this.listener.onDownloaded();
            }
        } else {
            // A failed extract deletes the whole wallpaper folder and resets state to 0, so the
            // next request downloads from scratch.
            FileUriHelper.deleteDir(new File(this.path));
            this.state = 0;
            Logger.error("zip file unzip error!!!");
        }

        IoUtils.closeQuietly(stream);
    }

    public interface DownloadListener {
        void onDownloaded();

        void onProgress(int progress);
    }
}
