package com.welrovan.fragment;

/**
 * Sizes icon items after layout; the item height is half the recycler width.
 */
class NotifyIconLayoutTask implements Runnable {
    final NotifyFragmentNew fragment;

    NotifyIconLayoutTask(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    /**
     * Needs the laid-out width, else 0; an odd width rounds down, 601 giving 300.
     */
    public void run() {
        int width = this.fragment.emojiRecycler.getWidth();
        // For example, a width of 600 px gives a height of 300.
        this.fragment.iconItemHeight = (int) (((float) width) * 0.5f);
        this.fragment.iconAdapter.setItemSize(width, this.fragment.iconItemHeight);
    }
}
