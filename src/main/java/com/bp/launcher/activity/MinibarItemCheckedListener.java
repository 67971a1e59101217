/*
 * Copies one minibar item's checkbox state into that item's enabled flag; nothing is saved at this
 * point.
 */
package com.bp.launcher.activity;

import android.widget.CompoundButton;

/**
 * 快捷栏编辑页面 快捷图标
 */

class MinibarItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MinibarEditActivity.Item item;

    MinibarItemCheckedListener(MinibarEditActivity.Item item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.enabled = isChecked;
    }
}
