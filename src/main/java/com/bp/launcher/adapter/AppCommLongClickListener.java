package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.APPCommModel;

/**
 * Passes a long click on a featured app to the adapter listener with its model.
 */
class AppCommLongClickListener implements View.OnLongClickListener {
    final AppCommAdapter adapter;
    final APPCommModel model;

    AppCommLongClickListener(AppCommAdapter adapter, APPCommModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(view, model);
        // Returning false leaves the long click unhandled, so Android may still fire the click
        // when the finger lifts.
        return false;
    }
}
