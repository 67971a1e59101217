/*
 * Opens a wallpaper tapped in the notification list after logging the click. The screen is picked
 * by wallpaperType: the model goes as a parcelable extra to either the static-wallpaper or the
 * detail screen, or the wallpaper's own app is launched by its package name.
 */
package com.welrovan.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.bp.launcher.activity.StaticWallpaperActivity;
import com.bp.launcher.activity.WallpaperDetailActivity;
import com.bp.model.WallpaperModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class NotifyWallpaperClickListener implements NotifyFragment.NotifyItemListener {
    final NotifyFragment fragment;

    NotifyWallpaperClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        // The list element is cast to WallpaperModel, so the entry at this index must be one. A
        // null entry is skipped.
        WallpaperModel model = (WallpaperModel) fragment.wallpaperList.get(index);
        if (model != null) {
            Analytics.logEvent("L_Notification", "Wallpaper_Click", model.pkgName, 0L);
            // Only the low eight bits of wallpaperType are compared, so 258 acts like 2. A value
            // of 0 opens the static screen, 2 launches the app, and any other value falls through
            // to the detail screen.
            switch ((byte) model.wallpaperType) {
                case 0:
                    Intent intent = new Intent(fragment.context, StaticWallpaperActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("wallpapermodel", model);
                    intent.putExtras(bundle);
                    fragment.context.startActivity(intent);
                    return;
                default:
                    Intent detailIntent = new Intent(fragment.context, WallpaperDetailActivity.class);
                    Bundle detailBundle = new Bundle();
                    detailBundle.putParcelable("wallpapermodel", model);
                    detailIntent.putExtras(detailBundle);
                    fragment.context.startActivity(detailIntent);
                    return;
                case 2:
                    AppUtils.launchApp(fragment.context, model.pkgName);
                    return;
            }
        }
    }
}
