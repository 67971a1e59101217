/*
 * Copies the cover view's current width and height into the fragment's coverWidth and coverHeight
 * and logs them. Both read as 0 until the view has been laid out.
 */
package com.welrovan.fragment;

import com.bp.util.Logger;

class CoverSizeRunnable implements Runnable {
    final MusicFragment fragment;

    CoverSizeRunnable(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.coverWidth = fragment.coverView.getWidth();
        fragment.coverHeight = fragment.coverView.getHeight();
        Logger.debug("iv Cover size = " + fragment.coverWidth + "*" + fragment.coverHeight);
    }
}
