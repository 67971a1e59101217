/*
 * Pauses the shared LoadScheduler while an AppFragment's list moves and resumes it once scrolling
 * stops. When the list comes to rest at its bottom, it also ends the fragment's load-more state.
 */
package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

class AppScrollListener extends RecyclerView.OnScrollListener {
    final AppFragment fragment;

    AppScrollListener(AppFragment appFragment) {
        this.fragment = appFragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(.., 1) false means the list cannot move further down.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                this.fragment.swipeLayout.setLoadingMore(false);
            }
            LoadScheduler.getInstance().resume();
            return;
        }
        // Both dragging and settling pause loading.
        LoadScheduler.getInstance().pause();
    }
}
