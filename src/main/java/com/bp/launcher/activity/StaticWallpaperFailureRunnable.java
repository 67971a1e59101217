package com.bp.launcher.activity;

import android.widget.Toast;

/**
 * Runs on the UI thread when the wallpaper bitmap cannot be loaded. It hides the loading dialog, tells
 * the user, then closes the screen.
 */
class StaticWallpaperFailureRunnable implements Runnable {
    final StaticWallpaperCallback owner;

    StaticWallpaperFailureRunnable(StaticWallpaperCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dismissLoading();
        Toast.makeText(this.owner.activity.getContext(),
                "Load Wallpaper Failure", Toast.LENGTH_SHORT).show();
        this.owner.activity.finishWithAnimation();
    }
}
