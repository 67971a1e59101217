/*
 * Drawer store button: it logs the click, closes the app drawer, then opens the store, both
 * through the home activity; unlike the desktop shortcuts, failures here are not caught.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.Analytics;

class StoreClickListener implements View.OnClickListener {

    final AppDrawerGrid grid;

    StoreClickListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent("L_APP_SEARCH", "Store_Click", null, 0L);
        BpApplication.getHomeActivity().closeAppDrawer();
        BpApplication.getHomeActivity().openStore();
    }

}
