/*
 * Drawer button that asks for the default launcher: it logs the device maker and model, records in
 * the config that the request was made, then starts the default-launcher flow from the home
 * activity.
 */
package com.bp.launcher.widget;

import android.os.Build;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class DefaultLauncherClickListener implements View.OnClickListener {

    final AppDrawerGrid grid;

    DefaultLauncherClickListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View view) {
        // The event label is the maker and the model joined by a colon.
        Analytics.logEvent("L_APP_SEARCH", "Default_Click", Build.MANUFACTURER + ":" + Build.MODEL, 0L);
        ConfigManager.getInstance().setDefaultLauncherRequested(true);
        AppUtils.setDefaultLauncher(BpApplication.getHomeActivity());
    }
}
