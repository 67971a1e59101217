package com.welrovan.fragment;

import android.view.View;

/**
 * Retry on the error view is allowed only while an error shown has set serverErrorShown.
 */
class WallpaperPanelCloseListener implements View.OnClickListener {
    final WallpaperCategoryFragment fragment;

    WallpaperPanelCloseListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.fragment = wallpaperCategoryFragment;
    }

    public void onClick(View view) {
        if (this.fragment.serverErrorShown) {
            this.fragment.errorText.setVisibility(View.GONE);
            // Cleared before loading so repeated taps start only one load.
            this.fragment.serverErrorShown = false;
            this.fragment.loadWallpapers();
        }
    }
}
