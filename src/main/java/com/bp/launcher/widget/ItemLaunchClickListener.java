/*
 * Delays an app launch until the item's click animation has finished. onClick hands the holder's
 * view and a LaunchAppRunnable built with this listener to DensityUtil.runAfterClickAnimation. The
 * runnable can read the holder and the item through the package-visible fields.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.applist.DensityUtil;
import com.bp.launcher.model.Item;

/**
 * Launches a shortcut item's app once the click animation has run.
 */
class ItemLaunchClickListener implements View.OnClickListener {
    final AppItemView.AppItemHolder holder;
    final Item item;

    ItemLaunchClickListener(AppItemView.AppItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.runAfterClickAnimation(holder.view, new LaunchAppRunnable(this));
    }
}
