/*
 * Handles the download of an icon zip. When the download completes, it extracts the file into the
 * activity's icon directory, reloads the icons from there and posts a list refresh to the UI
 * thread. A cancel only hides the loading dialog, while an error also closes the icon screen.
 */
package com.bp.launcher.activity;

import com.bp.loader.DiskCache;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;

import java.io.File;

/**
 * Extracts the icon zip after download.
 */
class IconUnzipListener implements DiskCache.StreamCallback {

    final IconsActivity activity;
    final File file;

    IconUnzipListener(IconsActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onStart(String msg) {
        //开始下载啦
        Logger.info("on start");
    }

    @Override
    public void onCancel() {
        activity.dismissLoading();
    }

    @Override
    public void onError() {
        // A failed download hides the loading dialog and then closes the icon screen.
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onComplete() {

        // The target path gets a trailing separator so that entries are extracted inside the icon
        // directory rather than next to it.
        if (ZipUtils.extractZip(file.getAbsolutePath(), activity.iconDir.getAbsolutePath() + File.separator)) {

            Logger.info("unzip finish !");

            activity.loadIconFiles(activity.iconDir);

            activity.runOnUiThread(new RefreshListTask(this));
        } else {
            Logger.info("unzip failed !");
        }
        // Runs whether extraction succeeded or failed, so the downloaded zip never stays on disk
        // after completion.
        file.delete();
    }

    @Override
    public void onProgress(long current, long total, int progress, String speed, String averageSpeed) {
        // Uses floating-point division, so a total of zero logs NaN or Infinity instead of
        // throwing.
        Logger.info("progress: = " + (double) current / (double) total);
    }
}
