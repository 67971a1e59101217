package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

/**
 * Stops the load-more spinner when idle at the bottom, and reports scroll state.
 */
class WallpaperCategoryScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryScrollListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.fragment = wallpaperCategoryFragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // 0 is the idle state; any other state counts as scrolling.
        if (i == 0) {
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                this.fragment.swipeLayout.setLoadingMore(false);
            }
            LoadScheduler.getInstance().resume();
            return;
        }
        LoadScheduler.getInstance().pause();
    }
}
