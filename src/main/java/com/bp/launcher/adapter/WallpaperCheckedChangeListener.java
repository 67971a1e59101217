/*
 * Keeps one wallpaper check box selected at a time through the adapter's checkBoxes list. Checking
 * a box first unchecks and drops the box already held, then adds this one. Unchecking a held box
 * removes the list's first entry. This listener never touches selectIndex.
 */
package com.bp.launcher.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class WallpaperCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final WallpaperAdapter adapter;
    final WallpaperAdapter.WallpaperViewHolder holder;

    WallpaperCheckedChangeListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (adapter.checkBoxes.size() == 1) {
                CheckBox cb = adapter.checkBoxes.remove(0);
                cb.setChecked(false);
            }
            adapter.checkBoxes.add(holder.checkBox);
        } else {
            if (adapter.checkBoxes.contains(holder.checkBox)) {
                adapter.checkBoxes.remove(0);
            }
        }
    }
}
