/*
 * On a tap, hands the NotifyResModel bound to this grid cell to the adapter's listener through
 * onNotifyClick. Nothing happens while the adapter has no listener set.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.NotifyResModel;

class NotifyClickListener implements View.OnClickListener {
    final NotifyGridAdapter adapter;
    final NotifyResModel model;

    NotifyClickListener(NotifyGridAdapter adapter, NotifyResModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onNotifyClick(model);
        }
    }
}
