/*
 * Copies the content view's current width into contentWidth; getWidth returns 0 until layout has
 * run.
 */
package com.welrovan.fragment;

class NotifyLayoutListener implements Runnable {
    final NotifyFragment fragment;

    NotifyLayoutListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.contentWidth = fragment.contentView.getWidth();
    }
}
