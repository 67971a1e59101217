/*
 * On a tap, hands the NotifyResModel bound to this list row to the adapter's listener through
 * onNotifyItemClick. Nothing happens while the adapter has no listener set.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.NotifyResModel;

class NotifyItemClickListener implements View.OnClickListener {
    final NotifyListAdapter adapter;
    final NotifyResModel model;

    NotifyItemClickListener(NotifyListAdapter adapter, NotifyResModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onNotifyItemClick(model);
        }
    }
}
