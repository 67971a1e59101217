/*
 * Reports a long press on a quick-app slot by its position. It always returns true, so the press
 * counts as consumed even when no listener is set.
 */
package com.bp.launcher.adapter;

import android.view.View;

class QuickAppLongClickListener implements View.OnLongClickListener {
    final QuickAppAdapter adapter;
    final int position;

    QuickAppLongClickListener(QuickAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAppLongClick(position);
        }
        return true;
    }
}
