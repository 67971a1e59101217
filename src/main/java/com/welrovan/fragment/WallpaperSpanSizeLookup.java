/*
 * Gives span sizes for a WallpaperCategoryFragment grid: items flagged isad take two spans, and
 * all other items, including null ones, take one.
 */
package com.welrovan.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bp.model.ResMode;

class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperCategoryFragment fragment;

    WallpaperSpanSizeLookup(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.fragment = wallpaperCategoryFragment;
    }

    public int getSpanSize(int position) {
        ResMode resMode = (ResMode) this.fragment.adapter.getItem(position);
        if (resMode == null || !resMode.isad) {
            return 1;
        }
        return 2;
    }
}
