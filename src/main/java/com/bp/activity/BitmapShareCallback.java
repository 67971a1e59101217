/*
 * Receives a loaded bitmap and hands it to the system wallpaper chooser as a file. If writing the
 * file fails, or the wallpaper call throws, it saves the bitmap through an asynchronous helper
 * that reports to the given callback. The target path and callback are fixed at construction, so
 * each instance serves one load.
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

/**
 * Saves the loaded bitmap to the given path and sets it as the wallpaper through the file provider, falling back
 * to saving through the callback.
 */
class BitmapShareCallback implements BitmapLoader.BitmapCallback {
    final ActMainActivityNoEmoji activity;

    final String path;

    final SaveCallback callback;

    BitmapShareCallback(ActMainActivityNoEmoji activity, String path, SaveCallback callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        File cacheDir = new File(BpApplication.getInstance().getWallpaperCachePath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        if (AppUtils.saveBitmap(bitmap, this.path)) {
            try {
                WallpaperUtils.setAsWallpaper(this.activity, this.path, "bp.hd.flame.animal.live.wallpapers.fileprovider");
            } catch (Exception e) {
                // On this failure path the bitmap is read back from the file just written, so the
                // fallback saves what actually reached disk.
                bitmap = BitmapFactory.decodeFile(this.path);
                WallpaperUtils.saveBitmapAsync(this.activity, bitmap, this.callback);
            }
        } else {
            WallpaperUtils.saveBitmapAsync(this.activity, bitmap, this.callback);
        }

    }
}
