// Stands in for swipetoloadlayout's OnLoadMoreListener (com.aspsine:swipetoloadlayout, not served).
package com.aspsine.swipetoloadlayout;

/**
 * Told when a list asks for more items.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
