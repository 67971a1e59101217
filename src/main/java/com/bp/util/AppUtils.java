package com.bp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * App-wide helpers: this app's identity, opening other apps and their store pages, toasts.
 */
public class AppUtils {

    /**
     * Goes through the application context, so it needs no screen's context.
     */
    public static String getAppId() {
        return BpApplication.getAppContext().getString(R.string.app_id);
    }

    public static String getGroupId(Context context) {
        return context.getString(R.string.group_id);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * versionCode is the int field, deprecated on newer platforms but still filled.
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getString(int resId) {
        return BpApplication.getAppContext().getString(resId);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when the package manager knows the name.
     */
    public static boolean isInstalled(String packageName) {
        try {
            BpApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when this app's home screen is the one the HOME key opens. */
    public static boolean isDefaultLauncher(Context context) {
        String home = getDefaultHomePackage(context);
        return home != null && home.equals(context.getPackageName());
    }

    /** True when another app's home screen is the one the HOME key opens (not the chooser). */
    public static boolean isOtherLauncherActive(Context context) {
        String home = getDefaultHomePackage(context);
        // With no default home chosen, resolveActivity answers with the system package "android",
        // so that counts as no other launcher.
        return home != null && !home.equals("android") && !home.equals(context.getPackageName());
    }

    /** The home screen's emoji popup stays away once this app is the default launcher. */
    public static boolean isPopupSuppressed(Context context) {
        return isDefaultLauncher(context);
    }

    /**
     * null when the package is not installed; callers must check.
     */
    public static Drawable getAppIcon(String packageName) {
        try {
            return BpApplication.getAppContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppLabel(String packageName) {
        PackageManager pm = BpApplication.getAppContext().getPackageManager();
        try {
            // Falls back to the package name, so the result is never null.
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The package of the task shown on top (this app's own tasks are the ones the system tells). */
    public static String getTopPackageName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only; null when the list is empty or has no top activity.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? null
                : tasks.get(0).topActivity.getPackageName();
    }

    public static String getDefaultHomePackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY resolves only a chosen default or a sole home app.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** Starts an installed app; an app that is not installed opens at its store page. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openAppPage(context, packageName);
            return;
        }
        // NEW_TASK because the context may be the application or a service rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's page in the store, or on the store's web site when no store app is there. */
    public static void openAppPage(Context context, String packageName) {
        // market: needs a store app; without one startActivity throws and the web page opens
        // instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the address, it is only logged; the user sees nothing.
            Logger.logException(e);
        }
    }

    /** True while one of this app's live-wallpaper services is the system's wallpaper. */
    public static boolean isLiveWallpaperActive(Context context) {
        android.app.WallpaperInfo info = android.app.WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null for a static wallpaper, which reads as false.
        return info != null && info.getPackageName().equals(context.getPackageName());
    }

    /** Writes a stream (left open) to a file, making its folder; false when that fails. */
    public static boolean saveStreamToFile(InputStream in, String path) {
        File file = new File(path);
        // getParentFile is null for a bare file name, so the path must contain a folder.
        file.getParentFile().mkdirs();
        // Only the output stream is closed here. A failed write may leave a partial file.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** Asks the system to make this app the home app: opens the system's home app settings. */
    public static void setDefaultLauncher(Activity activity) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS));
    }

    /** Whether Google Play services are installed. */
    public static boolean isGooglePlayServicesAvailable() {
        return isInstalled("com.google.android.gms");
    }

    /** Sets the bitmap as the system wallpaper; false when that fails. */
    public static boolean setWallpaper(Context context, Bitmap bitmap) {
        try {
            // Any exception, not only IOException, reads as failure. This runs on the calling
            // thread.
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /** The emoji main screen is shown when the remote setting show_emoji turned it on. */
    public static boolean isEmojiEnabled(Context context) {
        // Defaults to false, so the screen stays hidden until the setting is saved.
        return PrefsUtil.getBoolean(context, "sp_key_show_emoji", false);
    }

    /** Whether more than duration ms have passed since time. */
    public static boolean isExpired(long time, long duration) {
        // Strictly greater: with time 1000 and duration 500, it is expired from 1501, not at 1500.
        return System.currentTimeMillis() - time > duration;
    }

    /** Banners show unless the remote setting banner_ad_show turned them off. */
    public static boolean canShowAd(Context context) {
        // Defaults to true, so banners show until the setting is saved.
        return PrefsUtil.getBoolean(context, "sp_key_banner_ad_show", true);
    }

    /** 0 when the wallpaper may be used, else its lock level (1 or 2) until it is unlocked. */
    public static int getViewLevel(WallpaperModel model) {
        // unLock 1 with level 2 gives 0; unLock 0 with level 2 gives 2.
        return model.unLock == 1 ? 0 : model.level;
    }

    /** Writes the bitmap as a PNG file, making its folder; false when that fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored. Also false when compress fails
            // without an exception.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** Opens the recommended app of a classify item, or its store page when it is not installed. */
    public static void openClassify(Context context, String packageName) {
        launchApp(context, packageName);
    }
}
