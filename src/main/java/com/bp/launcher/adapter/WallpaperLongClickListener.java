/*
 * Passes a long press on a wallpaper item, with the view and its WallpaperModel, to the adapter's
 * listener. It then returns false, so the press is not consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperModel;

class WallpaperLongClickListener implements View.OnLongClickListener {
    final WallpaperAdapter adapter;
    final WallpaperModel model;

    WallpaperLongClickListener(WallpaperAdapter adapter, WallpaperModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onWallpaperLongClick(view, model);
        return false;
    }
}
