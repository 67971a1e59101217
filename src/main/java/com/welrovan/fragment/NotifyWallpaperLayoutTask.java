/*
 * Sizes wallpaper items in two columns once the recycler has a width. Each item gets half of the
 * width less 6 dp, and the height is width × 1.732, so a 300 px item is 519 px tall.
 */
package com.welrovan.fragment;

import com.bp.applist.DensityUtil;

class NotifyWallpaperLayoutTask implements Runnable {
    final NotifyFragmentNew fragment;

    NotifyWallpaperLayoutTask(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    public void run() {
        int width = (this.fragment.wallpaperRecycler.getWidth() - DensityUtil.dpToPx(6.0f)) / 2;
        this.fragment.wallpaperItemHeight = (int) (((float) width) * 1.732f);
        this.fragment.wallpaperAdapter.setItemSize(width, this.fragment.wallpaperItemHeight);
    }
}
