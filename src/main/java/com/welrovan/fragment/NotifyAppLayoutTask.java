/*
 * Sizes app items in two columns once the recycler has a width, storing the height in
 * appItemHeight for the fragment.
 */
package com.welrovan.fragment;

import com.bp.applist.DensityUtil;

class NotifyAppLayoutTask implements Runnable {
    final NotifyFragmentNew fragment;

    NotifyAppLayoutTask(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    public void run() {
        // Each column gets half of the width less 6 dp, and the height is width × 1.732. For
        // example, a 300 px item is 519 px tall.
        int width = (this.fragment.appsRecycler.getWidth() - DensityUtil.dpToPx(6.0f)) / 2;
        this.fragment.appItemHeight = (int) (((float) width) * 1.732f);
        this.fragment.appsAdapter.setItemSize(width, this.fragment.appItemHeight);
    }
}
