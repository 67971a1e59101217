/*
 * Lets a tap anywhere on an icon row toggle that row's check box. Because setChecked changes the
 * state here, it also notifies the box's change listener, if one is registered.
 */
package com.bp.launcher.adapter;

import android.view.View;

class IconCheckClickListener implements View.OnClickListener {
    final IconListAdapter adapter;
    final IconListAdapter.IconItemViewHolder holder;

    IconCheckClickListener(IconListAdapter adapter, IconListAdapter.IconItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
