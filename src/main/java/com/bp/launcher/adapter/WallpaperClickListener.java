/*
 * Forwards a tap on a wallpaper item to the adapter's listener, with the view and its
 * WallpaperModel.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperModel;

class WallpaperClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final WallpaperModel model;

    WallpaperClickListener(WallpaperAdapter adapter, WallpaperModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onWallpaperClick(view, model);
    }
}
