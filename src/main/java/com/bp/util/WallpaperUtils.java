/*
 * Static wallpaper helpers: a cache file path for a wallpaper URL, the name of this app's running
 * live wallpaper service, saving a bitmap on a new thread, opening the Huawei or Xiaomi system
 * wallpaper screen for an image file, reporting a wallpaper, and choosing a live wallpaper service
 * name. The service-name helpers all rely on getWallpaperServiceName, which returns null when the
 * active wallpaper is static or belongs to another app.
 */
package com.bp.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.callback.SaveCallback;

public class WallpaperUtils {
    public static String getWallpaperFilePath(String url) {
        // The path is the wallpaper cache directory, a slash, the cache key of the URL and ".png".
        return BpApplication.getInstance().getWallpaperCachePath() + "/" + BpApplication.cache.getCacheKey(url) + ".png";
    }

    public static String getWallpaperServiceName(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager
                .getWallpaperInfo();
        // getWallpaperInfo returns null when the current wallpaper is a static image, so that case
        // also yields null.
        if (wallpaperInfo != null
                && wallpaperInfo.getPackageName().equals(
                context.getPackageName())) {
            return wallpaperInfo.getServiceName();
        } else {
            return null;
        }
    }

    /**
     * 在后台线程中保存图片
     */
    public static void saveBitmapAsync(Context context, Bitmap bitmap, SaveCallback callback) {
        // Each call starts a new thread running WallpaperSaveTask and returns at once without
        // waiting for the save.
        new Thread(new WallpaperSaveTask(context, bitmap, callback)).start();
    }

    public static void setAsWallpaper(Activity target, String path, String authority) {
        // If the activity, path or authority is missing, the method returns without opening
        // anything.
        if (target == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(authority)) {
            return;
        }

        // A content URI for the file under the given authority. Both intents below grant read
        // permission on it to the app that opens it.
        Uri uri = FileUriHelper.getUri(target, path, authority);
        if (RomUtils.isHuawei()) {
            Logger.debug("set wallpaper : isHuawei");
            ComponentName component = new ComponentName("com.android.gallery3d",
                    "com.android.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(component);
            // Request code 100 lets the activity's onActivityResult recognise the return from the
            // wallpaper screen.
            target.startActivityForResult(intent, 100);
        } else if (RomUtils.isXiaomi()) {
            Logger.debug("Set wallpaper : isXiaomi");
            ComponentName component = new ComponentName("com.android.thememanager",
                    "com.android.thememanager.activity.WallpaperDetailActivity");
            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(component);
            target.startActivityForResult(intent, 100);
        } else {
            // 只支持华为和小米的系统壁纸设置界面
            throw new RuntimeException();
        }
    }

    public static void reportWallpaper(Context context, String resDirPath, String serviceName) {
        WallpaperReporter reporter = new WallpaperReporter(context);
        // Passes true and this app's package name together with the resource directory and service
        // name.
        reporter.report(true, context.getPackageName(), resDirPath, serviceName);
    }

    public static boolean isCurrentWallpaperService(Context context, String previewService) {
        String runServiceName = WallpaperUtils.getWallpaperServiceName(context);
        Logger.info("set wallpaper : runServiceName = " + runServiceName
                + ",previewService = " + previewService);
        // previewService must not be null. When none of this app's wallpaper services is running,
        // runServiceName is null and the result is false.
        if (previewService.equals(runServiceName)) {
            return true;
        }
        return false;
    }

    public static String getLiveWallpaperServiceName(Context context) {
        // OPPO、vivo手机上在两个壁纸服务之间切换：当前运行LivewWallpaperService时返回LivewWallpaperService1
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            String runName = WallpaperUtils.getWallpaperServiceName(context);
            // If none of this app's live wallpapers is running, the first service is chosen;
            // otherwise the one not running is returned.
            if (TextUtils.isEmpty(runName)) {
                return "com.bp.wallpaper.LivewWallpaperService";
            }
            if (runName.equals("com.bp.wallpaper.LivewWallpaperService")) {
                return "com.bp.wallpaper.LivewWallpaperService1";
            } else {
                return "com.bp.wallpaper.LivewWallpaperService";
            }
        } else {
            // Every other manufacturer gets the first service name.
            return "com.bp.wallpaper.LivewWallpaperService";
        }
    }
}
