/*
 * Receives wallpaper download events from DiskCache and routes progress, completion and failure
 * onto the UI thread through small task objects. saveAndApply writes the downloaded stream to
 * wallpaper.lwp in the app files directory, unpacks it into the activity's resource directory and
 * reloads the scene.
 */
package com.bp.launcher.activity;

import com.bp.BpApplication;
import com.bp.loader.DiskCache;
import com.bp.util.AppUtils;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

class WallpaperDownloadCallback implements DiskCache.StreamCallback {
    final WallpaperDetailActivity activity;
    final boolean resetAfterSave;

    WallpaperDownloadCallback(WallpaperDetailActivity instance, boolean reset) {
        this.activity = instance;
        resetAfterSave = reset;
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onDownloaded(InputStream stream) {
        activity.runOnUiThread(new WallpaperExtractTask(this, stream));
    }

    @Override
    public void saveAndApply(InputStream in) {
        // When a reset was requested, the unlock timer is scheduled before anything is written.
        if (resetAfterSave) {
            activity.scheduleUnlockTimer();
        }
        String path = BpApplication.filesPath + "/wallpaper.lwp";
        File file = new File(path);
        // The old archive is deleted first so the extracted content comes only from this stream;
        // extraction must follow the save.
        if (file.exists()) {
            file.delete();
        }
        AppUtils.saveStreamToFile(in, path);
        ZipUtils.extractZip(path, activity.resDir);
        activity.reloadScene();
    }

    @Override
    public void onProgress(int progress) {
        activity.runOnUiThread(new ProgressUpdater(this, progress));
    }

    @Override
    public void onDownloadFailed(int reason) {
        activity.runOnUiThread(new WallpaperDownloadFailedTask(this, reason));
    }
}
