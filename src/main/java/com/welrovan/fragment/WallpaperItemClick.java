/*
 * Passes a tapped wallpaper to the host activity's openWallpaper by casting getActivity() to
 * ThemeListActivity, so the fragment must sit in that activity. Long presses do nothing.
 */
package com.welrovan.fragment;

import android.view.View;

import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.WallpaperAdapter;
import com.bp.model.WallpaperModel;

class WallpaperItemClick implements WallpaperAdapter.OnWallpaperClickListener {

    final WallpaperFragment fragment;

    WallpaperItemClick(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWallpaperClick(View view, WallpaperModel wallpaper) {
        ((ThemeListActivity) this.fragment.getActivity()).openWallpaper(wallpaper);
    }

    @Override
    public void onWallpaperLongClick(View view, WallpaperModel wallpaper) {
    }
}
