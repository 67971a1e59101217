/*
 * Passes a long press on a wallpaper category tab, with the view and its WallpaperType, to the
 * adapter's listener. It returns false, so the press is not consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperType;

class WallpaperTypeLongClickListener implements View.OnLongClickListener {
    final WallpaperTabAdapter adapter;
    final WallpaperType type;

    WallpaperTypeLongClickListener(WallpaperTabAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onTypeLongClick(view, type);
        return false;
    }
}
