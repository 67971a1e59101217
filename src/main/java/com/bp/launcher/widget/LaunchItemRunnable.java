/*
 * Closes the group popup and hides its view, then starts the tapped item's intent from the anchor
 * view's context.
 */
package com.bp.launcher.widget;

import android.view.View;

class LaunchItemRunnable implements Runnable {

    final GroupItemClickListener listener;

    LaunchItemRunnable(GroupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.dismissPopup();
        listener.popup.setVisibility(View.INVISIBLE);
        listener.anchor.getContext().startActivity(listener.item.getIntent());
    }
}
