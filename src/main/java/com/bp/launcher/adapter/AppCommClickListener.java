package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.APPCommModel;

/**
 * Passes a click on a featured app to the adapter listener with its model.
 */
class AppCommClickListener implements View.OnClickListener {
    final AppCommAdapter adapter;
    final APPCommModel model;

    AppCommClickListener(AppCommAdapter adapter, APPCommModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is read on each click, not when this is built, so it must be set
        // by then.
        adapter.listener.onItemClick(view, model);
    }
}
