package com.welrovan.fragment;

/**
 * Runs after layout, when the recycler has a real width; before that getWidth() returns 0.
 */
class NotifyEmojiLayoutTask implements Runnable {
    final NotifyFragmentNew fragment;

    NotifyEmojiLayoutTask(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    public void run() {
        // Items take the full width; an odd width rounds the height down, 401 giving 200.
        int width = this.fragment.emojiRecycler.getWidth();
        // The item height is half the width, e.g. 400 px gives 200.
        this.fragment.emojiItemHeight = (int) (((float) width) * 0.5f);
        this.fragment.emojiAdapter.setItemSize(width, this.fragment.emojiItemHeight);
    }
}
