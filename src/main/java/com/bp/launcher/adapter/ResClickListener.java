/*
 * Forwards a tap on a resource item to the RVAdapter's listener, with the view and its ResMode.
 * The listener must be set before any taps arrive.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.ResMode;

class ResClickListener implements View.OnClickListener {
    final RVAdapter adapter;
    final ResMode model;

    ResClickListener(RVAdapter adapter, ResMode model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onResClick(view, model);
    }
}
