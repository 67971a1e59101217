/*
 * Sends the RecommendModel of a tapped pull-down item to the adapter's listener through
 * onPullDownItemClick. The call is skipped while no listener is attached to the adapter.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.launcher.model.RecommendModel;

class PullDownClickListener implements View.OnClickListener {
    final PullDownAdapter adapter;
    final RecommendModel model;

    PullDownClickListener(PullDownAdapter adapter, RecommendModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPullDownItemClick(model);
        }
    }
}
