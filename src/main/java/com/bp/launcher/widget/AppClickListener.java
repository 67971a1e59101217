/*
 * Handles a tap on an app in the drawer grid: it closes the drawer, launches the app with no
 * source view, then records the app as recent.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

class AppClickListener implements View.OnClickListener {

    final AppDrawerGrid grid;

    final App app;

    AppClickListener(AppDrawerGrid grid, App app) {
        this.grid = grid;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        grid.dismissDrawer();
        DensityUtil.startApp(view.getContext(), app, null);
        // The app is already launched at this point, so a failure while recording it as recent is
        // only logged and never blocks the launch.
        try {
            BpApplication.getHomeActivity().getRecentAppsManager().saveRecentApp(app);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
