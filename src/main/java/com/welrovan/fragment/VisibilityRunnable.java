/*
 * When run, shows or hides the fragment's status view, using GONE so a hidden view takes no space,
 * and does nothing while that view is null.
 */
package com.welrovan.fragment;

import android.view.View;

class VisibilityRunnable implements Runnable {
    final NotifyFragment fragment;
    final boolean visible;

    VisibilityRunnable(NotifyFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.statusView != null) {
            fragment.statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
