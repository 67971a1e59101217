/*
 * Search bar button: it calls prepareSearch, then reads searchActive as it stands afterwards,
 * focusing the field if search is inactive or clearing its text if search is active.
 */
package com.bp.launcher.widget;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final AppDrawerGrid grid;

    ClearSearchClickListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        grid.prepareSearch();
        if (!grid.searchActive) {
            grid.searchField.requestFocus();
        } else {
            grid.searchField.getText().clear();
        }
    }
}
