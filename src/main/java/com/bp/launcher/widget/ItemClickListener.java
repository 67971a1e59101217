/*
 * On click, passes the holder's item and a DelayedLaunchTask to DensityUtil.runAfterCheck rather
 * than launching the app directly.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.applist.DensityUtil;

class ItemClickListener implements View.OnClickListener {
    final AppItemView.AppItemHolder holder;

    ItemClickListener(AppItemView.AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.runAfterCheck(holder.item, new DelayedLaunchTask(this));
    }
}
