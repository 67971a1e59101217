/*
 * Pauses the shared LoadScheduler while the icon list scrolls and resumes it when scrolling stops.
 * When the list is at rest at its bottom, it also ends the swipe layout's load-more state.
 */
package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

class IconScrollListener extends RecyclerView.OnScrollListener {
    final IconFragment fragment;

    IconScrollListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Direction 1 means downward, so this is true only when the list is at its end.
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
