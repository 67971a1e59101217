/*
 * Takes a loaded wallpaper bitmap, writes it to the given path, and sets that file as the
 * wallpaper through the app's file provider authority. If writing fails or setting from the file
 * throws, it falls back to WallpaperUtils.saveBitmapAsync, which is the only place the listener is
 * passed.
 */
package com.bp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bp.BpApplication;
import com.bp.callback.SaveCallback;
import com.bp.image.BitmapLoader;
import com.bp.util.AppUtils;
import com.bp.util.WallpaperUtils;

import java.io.File;

class WallpaperSaveCallback implements BitmapLoader.BitmapCallback {
    final ActMainActivity activity;
    final SaveCallback listener;
    final String path;

    WallpaperSaveCallback(ActMainActivity activity, String path, SaveCallback listener) {
        this.activity = activity;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        File file = new File(BpApplication.getInstance().getWallpaperCachePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        // When the file is written, a successful setAsWallpaper returns at once, so neither
        // fallback runs.
        if (AppUtils.saveBitmap(bitmap, this.path)) {
            try {
                WallpaperUtils.setAsWallpaper(this.activity, this.path, "bp.hd.flame.animal.live.wallpapers.fileprovider");
                return;
            } catch (Exception e) {
                // This fallback decodes the file that was just written instead of reusing the
                // in-memory bitmap.
                WallpaperUtils.saveBitmapAsync(this.activity, BitmapFactory.decodeFile(this.path), this.listener);
                return;
            }
        }
        // This is reached only when saveBitmap returned false, and it passes the original bitmap
        // directly.
        WallpaperUtils.saveBitmapAsync(this.activity, bitmap, this.listener);
    }
}
