/*
 * A Runnable that sets a bitmap as the system wallpaper through WallpaperManager and then calls
 * either onSetSucceeded or onSetFailed on the callback. The callback runs on whatever thread runs
 * the task.
 */
package com.bp.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bp.callback.SaveCallback;

/**
 * Sets a bitmap as the system wallpaper and tells the callback whether it worked.
 */
public class WallpaperSaveTask implements Runnable {
    private final Context context;
    private final Bitmap bitmap;
    private final SaveCallback callback;

    public WallpaperSaveTask(Context context, Bitmap bitmap, SaveCallback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // setBitmap can throw an IOException, or a SecurityException without the wallpaper
            // permission; both reach the catch.
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            // Reached only after setBitmap returned without throwing.
            callback.onSetSucceeded();
        } catch (Exception e) {
            Logger.error(e);
            // Each run reports exactly one outcome to the callback.
            callback.onSetFailed();
        }
    }
}
