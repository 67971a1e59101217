/*
 * Passes a long press, with the view and its ResMode, to the RVAdapter's listener. It then returns
 * false, which reports the long press as not consumed.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.ResMode;

class ResLongClickListener implements View.OnLongClickListener {
    final RVAdapter adapter;
    final ResMode model;

    ResLongClickListener(RVAdapter adapter, ResMode model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onResLongClick(view, model);
        return false;
    }
}
