/*
 * Shows a toast with the stored text and duration on the wallpaper detail activity when run, for
 * posting to the UI thread.
 */
package com.bp.launcher.activity;

import android.widget.Toast;

class WallpaperToastTask implements Runnable {
    final WallpaperDetailActivity activity;
    final CharSequence message;
    final int duration;

    WallpaperToastTask(WallpaperDetailActivity instance, CharSequence message, int duration) {
        this.activity = instance;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, this.duration).show();
    }
}
