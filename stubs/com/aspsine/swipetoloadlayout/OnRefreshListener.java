// Stands in for swipetoloadlayout's OnRefreshListener (com.aspsine:swipetoloadlayout, not served).
package com.aspsine.swipetoloadlayout;

/**
 * Told when a SwipeToLoadLayout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
