/*
 * Forwards a long click to the adapter's onItemLongClick and returns true, so the press counts as
 * handled and no plain click follows.
 */
package com.bp.launcher.widget;

import android.view.View;

class DesktopItemLongClickListener implements View.OnLongClickListener{
    final Desktop.DesktopAdapter adapter;

    DesktopItemLongClickListener(Desktop.DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view){
        adapter.onItemLongClick();
        return true;
    }
}
