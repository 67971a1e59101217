/*
 * Pauses the shared LoadScheduler while the wallpaper grid is being dragged or is settling, and
 * resumes it when scrolling stops. At rest, if the list can't move further down, it also ends the
 * fragment's load-more state.
 */
package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

class WallpaperScrollListener extends RecyclerView.OnScrollListener {

    final WallpaperFragment fragment;

    WallpaperScrollListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    this.fragment.swipeLayout.setLoadingMore(false);
                }
                LoadScheduler.getInstance().resume();
                return;
            default:
                LoadScheduler.getInstance().pause();
                return;
        }
    }

}
