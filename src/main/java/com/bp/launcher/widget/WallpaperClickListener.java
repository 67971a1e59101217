/*
 * Desktop wallpaper shortcut: it logs a click tagged with the package name, then opens
 * ActMainActivityNoEmoji through the home activity, logging any failure instead of throwing.
 */
package com.bp.launcher.widget;

import android.os.Bundle;
import android.view.View;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.util.Analytics;
import com.bp.util.Logger;

class WallpaperClickListener implements View.OnClickListener {

    final AppItemView.AppItemHolder holder;

    WallpaperClickListener(AppItemView.AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent("L_DeskTop", "WallPaper_Click", BpApplication.getAppContext().getPackageName(), 0L);
        try {
            // The bundle passes fromLauncher set to true to the activity being opened.
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLauncher", true);
            BpApplication.getHomeActivity().openActivity(ActMainActivityNoEmoji.class, bundle);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
