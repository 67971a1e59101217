package com.bp.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bp.engine.wallpaper.config.WallpaperConfig;

/**
 * Hands a live wallpaper to the system's live-wallpaper chooser; the activity hears the result
 * with request code 10.
 */
public class WallpaperReporter {
    private final Context context;

    /**
     * Must be an Activity, since report() casts it to start the chooser for a result.
     */
    public WallpaperReporter(Context context) {
        this.context = context;
    }

    /** Stores the scene folder for the service (as the preview when preview is true) and opens the chooser for it. */
    public void report(boolean preview, String pkgName, String resDirPath, String serviceName) {
        WallpaperConfig config = WallpaperConfig.getInstance(context);
        // Stored before the chooser opens, so the service finds the folder when its engine starts.
        config.setApplying(preview);
        config.setApplied(preview, resDirPath);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Naming the exact service makes the chooser open at its preview rather than at the list.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkgName, serviceName));
        ((Activity) context).startActivityForResult(intent, 10);
    }
}
