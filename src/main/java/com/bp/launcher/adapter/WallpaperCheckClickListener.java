/*
 * Toggles a wallpaper row's check box on each tap and copies the result into the adapter's
 * selectIndex. selectIndex becomes the row's position when the box ends up checked and -1 when it
 * ends up unchecked.
 */
package com.bp.launcher.adapter;

import android.view.View;

class WallpaperCheckClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final WallpaperAdapter.WallpaperViewHolder holder;
    final int position;

    WallpaperCheckClickListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // The state is read back after setChecked so that selectIndex always matches the box.
        if (holder.checkBox.isChecked()) {
            adapter.selectIndex = position;
        } else {
            adapter.selectIndex = -1;
        }
    }
}
