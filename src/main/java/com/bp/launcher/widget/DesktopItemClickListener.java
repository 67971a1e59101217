/*
 * Forwards every click on a desktop item view to the adapter's onItemClick, whichever view was
 * clicked.
 */
package com.bp.launcher.widget;

import android.view.View;

class DesktopItemClickListener implements View.OnClickListener{
    final Desktop.DesktopAdapter adapter;

    DesktopItemClickListener(Desktop.DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view){
        adapter.onItemClick();
    }

}
