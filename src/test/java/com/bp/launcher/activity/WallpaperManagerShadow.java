package com.bp.launcher.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the bitmap set as the system wallpaper. Robolectric's own shadow of WallpaperManager does
 * not load with this Android jar (it needs android.app.wallpaper.WallpaperDescription).
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    /**
     * Static, so one value covers all WallpaperManager instances; the last setBitmap wins.
     */
    static Bitmap wallpaper;

    /**
     * Only setBitmap(Bitmap) is shadowed here.
     */
    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}
