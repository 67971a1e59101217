package com.bp;

import android.app.Application;
import android.content.Context;

import com.bp.loader.DiskCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app-wide context, the files folder and the shared state the screens
 * read.
 */
public class BpApplication extends Application {

    private static BpApplication instance;

    /** The app's private files folder; wallpapers, icon packs and previews live below it. */
    public static String filesPath;

    /** Downloads (wallpaper and icon zips, previews), and the cache key that names their folders. */
    public static DiskCache cache;

    /** Device id sent with list requests. */
    public static int sRequestCode;

    /** Counts lucky-box spins modulo 3. */
    public static int sLaunchCount;

    /** Packages of the share targets found on the device (Facebook, WhatsApp). */
    public final List<String> tags = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        filesPath = getFilesDir().getAbsolutePath();
        cache = new DiskCache(new File(getCacheDir(), "downloads"));
    }

    public static BpApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The wallpaper type code of this app's own wallpapers, sent with wallpaper list requests. */
    public String getDefaultTypeCode() {
        return getString(bp.hd.flame.animal.live.wallpapers.R.string.default_type_code);
    }

    /** Folder of the static wallpapers saved from the main screen. */
    public String getWallpaperCachePath() {
        File dir = new File(getCacheDir(), "wallpaper");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
