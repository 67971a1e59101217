/*
 * Supplies the wallpaper resource directory and replace-scene callbacks to the
 * LiveWallpaperService base class. onCreate records a start time, and onReplaceEnd subtracts it to
 * log how long loading took.
 */
package com.bp.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;
import com.bp.engine.wallpaper.config.WallpaperConfig;
import com.bp.util.Logger;

public class LivewWallpaperService extends LiveWallpaperService implements OnReplaceSenceListener {

    private Handler handler;

    private String resDirPath = "";

    /**
     * Asks WallpaperConfig on every call, so a switch between preview and normal mode takes effect
     * the next time the path is requested; the result is also kept in resDirPath.
     */
    @Override
    protected String getWallpaperResDirPath() {
        if (WallpaperConfig.from(this).isPreview()) {
            resDirPath = WallpaperConfig.from(this).getResDirPath(true);
            Logger.info("LivewWallpaperService getWallpaperResDirPath preview is true,path=" + resDirPath);
        } else {
            resDirPath = WallpaperConfig.from(this).getResDirPath(false);
            Logger.info("LivewWallpaperService getWallpaperResDirPath preview is false,path=" + resDirPath);
        }
        // An empty or null path is replaced with the literal passerror, so the caller never
        // receives an empty string.
        if (TextUtils.isEmpty(resDirPath)) resDirPath = "passerror";
        return resDirPath;
    }

    /**
     * Hands the service itself to the base class as the listener, so the onReplace methods below
     * are the ones called back.
     */
    @Override
    protected OnReplaceSenceListener getWallpaperOnReplaceSenceListener() {
        return this;
    }

    @Override
    protected boolean getWallpaperRelease() {
        return false;
    }

    long startTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken after super.onCreate, and the reference point for the load time that onReplaceEnd
        // logs.
        startTime = System.currentTimeMillis();
        handler = new Handler();
        Logger.info("LivewWallpaperService onCreate");
    }


    @Override
    public void onReplaceStart() {
        Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceStart");

    }


    @Override
    public void onReplaceEnd() {
        // Elapsed wall-clock milliseconds since onCreate: a start at 1000 and an end at 3500 logs
        // 2500.
        Log.i("wpdev", "壁纸加载时长:" + (System.currentTimeMillis() - startTime));
        Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceEnd");

    }

    @Override
    public void onReplaceEnd(String path) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is logged as the text null, because String.valueOf turns a null reference
        // into that word.
        Logger.info("LivewWallpaperService onStartCommand:" + String.valueOf(intent != null ? intent.getExtras() : null));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void changeFontInfo(String path, String fontSize, String r, String g, String b, String a, String fontName, OnScreenShootListener listener) {

    }

    @Override
    public void loadUnlockResDirAysc(String resDir, boolean isUnlock, int resType) {

    }

    @Override
    public void screenShoot(String[] viewNodes, OnScreenShootListener onScreenShootListener) {

    }

}
