/*
 * Runs on the UI thread once the image arrives. It closes the loading dialog, stores the bitmap
 * for Apply, displays it and reveals the Apply button.
 */
package com.bp.launcher.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the loaded wallpaper and its Apply button, on the UI thread.
 */
class StaticWallpaperLoadedRunnable implements Runnable {
    final StaticWallpaperCallback owner;
    final Bitmap bitmap;

    StaticWallpaperLoadedRunnable(StaticWallpaperCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.dismissLoading();
        // Stored before the button appears, so Apply has a bitmap to set.
        owner.activity.bitmap = bitmap;
        owner.activity.imageView.setImageBitmap(bitmap);
        owner.activity.applyButton.setVisibility(View.VISIBLE);
    }
}
