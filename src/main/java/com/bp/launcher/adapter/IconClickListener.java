/*
 * Forwards a tap on an icon item to the adapter's listener, with the tapped view and its
 * IconModel, and the listener decides what the tap does.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.IconModel;

class IconClickListener implements View.OnClickListener {
    final IconListAdapter adapter;
    final IconModel model;

    IconClickListener(IconListAdapter adapter, IconModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onIconClick(view, model);
    }
}
