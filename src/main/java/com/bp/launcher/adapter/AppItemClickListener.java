/*
 * Handles a tap on one app row in the app drawer. Items of type 0 are saved to the home activity's
 * recent apps and then started through DensityUtil. Any other type logs a recommendation-click
 * analytics event and is launched by its package name.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;
import com.bp.util.Logger;

class AppItemClickListener implements View.OnClickListener {
    final AppDrawerListAdapter adapter;
    final App app;

    AppItemClickListener(AppDrawerListAdapter adapter, App app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        if (app.type == 0) {
            Logger.debug("save receent app");
            BpApplication.getHomeActivity().getRecentAppsManager().saveRecentApp(app);
            DensityUtil.startApp(view.getContext(), app, null);
        } else {
            Analytics.logEvent("L_APP_SEARCH", "Recommend Click", app._packageName, 0L);
            AppUtils.launchApp(BpApplication.getInstance(), app._packageName);
        }
    }
}
