/*
 * Click handler that logs an analytics event labelled with the device maker and model, records in
 * ConfigManager that the default-search item was clicked, then calls AppUtils.setDefaultLauncher
 * with the home activity.
 */
package com.bp.launcher.adapter;

import android.os.Build;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class AppSearchClickListener implements View.OnClickListener {

    final AppDrawerListAdapter drawerAdapter;

    AppSearchClickListener(AppDrawerListAdapter drawerAdapter) {
        this.drawerAdapter = drawerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The label joins Build.MANUFACTURER and Build.MODEL with a colon, and the numeric value
        // is fixed at 0.
        Analytics.logEvent("L_APP_SEARCH", "Default_Click", Build.MANUFACTURER + ":" + Build.MODEL, 0L);
        ConfigManager.getInstance().setDefaultSearchClicked(true);
        AppUtils.setDefaultLauncher(BpApplication.getHomeActivity());
    }
}
