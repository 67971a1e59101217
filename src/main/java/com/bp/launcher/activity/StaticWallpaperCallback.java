package com.bp.launcher.activity;

import android.graphics.Bitmap;

import com.bp.bitmap.callback.BitmapCallback;

/**
 * Bitmap callback for StaticWallpaperActivity that moves both outcomes onto the UI thread: a
 * loaded bitmap goes to StaticWallpaperLoadedRunnable, and clear goes to
 * StaticWallpaperFailureRunnable.
 */
class StaticWallpaperCallback implements BitmapCallback {
    final StaticWallpaperActivity activity;

    StaticWallpaperCallback(StaticWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final Bitmap bitmap) {
        activity.runOnUiThread(new StaticWallpaperLoadedRunnable(this, bitmap));
    }

    @Override
    public void clear() {
        activity.runOnUiThread(new StaticWallpaperFailureRunnable(this));
    }
}
