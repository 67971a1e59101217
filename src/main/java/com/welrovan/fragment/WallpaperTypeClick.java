/*
 * Handles a tap on a wallpaper category tab on the home screen. It logs an analytics event with
 * the category name, then asks HomeFragment to open WallPaperCategoryActivity for that type. Long
 * presses do nothing.
 */
package com.welrovan.fragment;

import android.view.View;

import com.bp.launcher.activity.WallPaperCategoryActivity;
import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.bp.model.WallpaperType;
import com.bp.util.Analytics;

class WallpaperTypeClick implements WallpaperTabAdapter.OnWallpaperTypeClickListener {
    final HomeFragment fragment;

    WallpaperTypeClick(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeClick(View view, WallpaperType type) {
        Analytics.logEvent("L_Wallpaper_Store", "List_Click", type.name, 0L);
        this.fragment.openActivity(WallPaperCategoryActivity.class, type);
    }

    @Override
    public void onTypeLongClick(View view, WallpaperType type) {}
}
