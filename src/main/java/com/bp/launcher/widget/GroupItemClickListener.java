/*
 * Tap on an item inside a group popup: it hands a LaunchItemRunnable to runAfterClickAnimation on
 * the anchor view, and that runnable closes the popup and starts the item's intent.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.applist.DensityUtil;
import com.bp.launcher.model.Item;

class GroupItemClickListener implements View.OnClickListener {

    final GroupPopupView popup;

    final View anchor;

    final Item item;

    GroupItemClickListener(GroupPopupView popup, View anchor, Item item) {
        this.popup = popup;
        this.anchor = anchor;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.runAfterClickAnimation(anchor, new LaunchItemRunnable(this));
    }
}
