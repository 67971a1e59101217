/*
 * Handles taps in a WallpaperCategoryFragment's resource list: a tap logs the item's package name
 * and launches that package, and long presses do nothing. resMode is not null-checked, so the
 * adapter must pass an item.
 */
package com.welrovan.fragment;

import android.view.View;

import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class WallpaperCategoryClickListener implements RVAdapter.OnResClickListener {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryClickListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.fragment = wallpaperCategoryFragment;
    }

    @Override
    public void onResClick(View view, ResMode resMode) {
        Analytics.logEvent("L_Wallpaper_Store", "Single_Click", resMode.pkgName, 0L);
        AppUtils.launchApp(this.fragment.getContext(), resMode.pkgName);
    }

    @Override
    public void onResLongClick(View view, ResMode resMode) {
    }
}
