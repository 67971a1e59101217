package com.bp.launcher.activity;

import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.model.App;

import java.util.List;

/**
 * Callback run when icon loading finishes: it reloads the workspace icons, updates the dock,
 * refreshes the home activity's data and logs the finish time. It always returns false.
 */
class HomeIconLoadListener implements AppChecker {
    final HomeActivity activity;

    HomeIconLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(List<App> apps) {
        this.activity.getWorkspace().reloadIcons();
        this.activity.getDock().update();
        this.activity.refreshData();
        com.bp.util.Logger.info("icon load finish time : "+System.currentTimeMillis());
        return false;
    }
}
