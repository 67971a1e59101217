/*
 * Reports a tap on a quick-app slot to the adapter's listener as the slot's position, which was
 * captured at construction. The tap is ignored when there is no listener.
 */
package com.bp.launcher.adapter;

import android.view.View;

class QuickAppClickListener implements View.OnClickListener {
    final QuickAppAdapter adapter;
    final int position;

    QuickAppClickListener(QuickAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAppClick(position);
        }
    }
}
