/*
 * Keeps a single icon selected through the adapter's checkBoxes list and selectedPosition. When a
 * box is checked and the list already holds one box, that box is removed and unchecked, then this
 * box is added and its position is recorded. Unchecking clears selectedPosition to -1.
 */
package com.bp.launcher.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class IconCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final IconListAdapter adapter;
    final IconListAdapter.IconItemViewHolder holder;
    final int position;

    IconCheckedChangeListener(IconListAdapter adapter, IconListAdapter.IconItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (adapter.checkBoxes.size() == 1) {
                CheckBox cb = adapter.checkBoxes.remove(0);
                cb.setChecked(false);
            }
            adapter.checkBoxes.add(holder.checkBox);
            adapter.selectedPosition = position;
        } else {
            if (adapter.checkBoxes.contains(holder.checkBox)) {
                // When this box is the list's only entry, the first entry is this box.
                adapter.checkBoxes.remove(0);
            }
            adapter.selectedPosition = -1;
        }
    }
}
