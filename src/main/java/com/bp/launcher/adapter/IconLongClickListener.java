/*
 * Passes a long press, with the view and its IconModel, to the adapter's listener. It then returns
 * false, which reports the long press as not consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.IconModel;

class IconLongClickListener implements View.OnLongClickListener {
    final IconListAdapter adapter;
    final IconModel model;

    IconLongClickListener(IconListAdapter adapter, IconModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onIconLongClick(view, model);
        return false;
    }
}
