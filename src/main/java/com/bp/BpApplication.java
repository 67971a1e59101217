package com.bp;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.bp.applist.BitmapUtil;
import com.bp.applist.IconPaths;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.action.LauncherServiceLocator;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.loader.DiskCache;
import com.bp.util.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app-wide context, the files folder and the shared state the screens
 * read.
 */
public class BpApplication extends Application {

    /**
     * Set in onCreate. Before that runs, getInstance returns null and getAppContext throws.
     */
    private static BpApplication instance;

    /** The app's private files folder; wallpapers, icon packs and previews live below it. */
    public static String filesPath;

    /** Downloads (wallpaper and icon zips, previews), and the cache key that names their folders. */
    public static DiskCache cache;

    /** Device id sent with list requests. */
    public static int sRequestCode;

    /** A bitmap kept for the home screen; dropped when the icon pack changes. */
    private static Bitmap cachedBitmap;

    /** Counts lucky-box spins modulo 3. */
    public static int sLaunchCount;

    /** The quick-app slots and the saved app list. */
    public static Preferences preferences;

    /** Packages of the share targets found on the device (Facebook, WhatsApp). */
    public final List<String> tags = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        filesPath = getFilesDir().getAbsolutePath();
        // Downloads live under the cache folder, which the system may clear when storage runs low.
        cache = new DiskCache(new File(getCacheDir(), "downloads"));
        preferences = new Preferences(this);
        // Registered after cache and preferences are set. The locator gets this application as its
        // context.
        ServiceLocator.setDefault(new LauncherServiceLocator(this));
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
        // Runs on every call. When the folder already exists, mkdirs leaves it as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The home screen while it exists. */
    public static HomeActivity getHomeActivity() {
        return HomeActivity.instance;
    }

    /** The icon pack's mask (mask.svg in its folder) at w x h; null when the pack has none. */
    public static Bitmap getIconMask(int w, int h) {
        // Read from disk on each call. Nothing here keeps the result.
        return BitmapUtil.loadSvgBitmap(IconPaths.getCurrentIconPath() + "mask.svg", w, h);
    }

    /**
     * Passing null drops the kept bitmap.
     */
    public static void setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
    }
}
