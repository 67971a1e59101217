/*
 * Forwards a tap on a wallpaper category tab to the adapter's listener, with the view and its
 * WallpaperType.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperType;

class WallpaperTypeClickListener implements View.OnClickListener {
    final WallpaperTabAdapter adapter;
    final WallpaperType type;

    WallpaperTypeClickListener(WallpaperTabAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onTypeClick(view, type);
    }
}
