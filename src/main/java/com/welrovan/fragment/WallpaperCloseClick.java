/*
 * Tapping the empty view retries the wallpaper load: only while errorVisible is set does it hide
 * the view, clear that flag and call reload.
 */
package com.welrovan.fragment;

import android.view.View;

class WallpaperCloseClick implements View.OnClickListener {
    final WallpaperFragment fragment;

    WallpaperCloseClick(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.errorVisible) {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.errorVisible = false;
            this.fragment.reload();
        }
    }
}
