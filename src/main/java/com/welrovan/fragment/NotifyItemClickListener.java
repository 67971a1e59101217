/*
 * Click listener bound to one adapter position; it passes that position to the adapter's
 * onItemClickListener and does nothing when none is set.
 */
package com.welrovan.fragment;

import android.view.View;

class NotifyItemClickListener implements View.OnClickListener {
    final NotifyFragment.NotifyAdapter adapter;
    final int position;

    NotifyItemClickListener(NotifyFragment.NotifyAdapter notifyAdapter, int i) {
        this.adapter = notifyAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(this.position);
        }
    }
}
