package com.bp.launcher.widget;

/**
 * A view inside the home pager that may still scroll to the right; while it can, the pager leaves
 * a left swipe on it to the view.
 */
public interface HorizontallyScrollable {
    /**
     * True while the view still has content to its right to scroll to.
     */
    boolean canScrollRight();
}
