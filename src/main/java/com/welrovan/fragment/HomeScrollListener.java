/*
 * Listens to the home RecyclerView's scroll state and drives the shared LoadScheduler singleton.
 * When the list comes to rest at its bottom, it also ends the swipe layout's load-more state.
 */
package com.welrovan.fragment;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.engine.loader.scheduler.LoadScheduler;

class HomeScrollListener extends RecyclerView.OnScrollListener {
  final HomeFragment fragment;

  HomeScrollListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  // Loading is paused while the list scrolls and resumed once it settles.
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        // Direction 1 is downward, so this holds only at the end of the list.
        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
          this.fragment.swipeLayout.setLoadingMore(false);
        }
        LoadScheduler.getInstance().resume();
        break;
      default :
        LoadScheduler.getInstance().pause();
    }
  }
}
