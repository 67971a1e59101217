/*
 * Pauses the shared load scheduler while the list moves and resumes it once the list settles, also
 * turning off the load-more indicator when the idle list can scroll no further down.
 */
package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

class WallpaperCategoryScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryScrollListener(WallpaperCategoryFragment wallpaperCategoryFragment) {
        this.fragment = wallpaperCategoryFragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any state other than idle counts as scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Direction 1 asks about downward scrolling, so false means the list rests at its
            // bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                this.fragment.swipeLayout.setLoadingMore(false);
            }
            LoadScheduler.getInstance().resume();
            return;
        }
        LoadScheduler.getInstance().pause();
    }
}
