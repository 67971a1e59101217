/*
 * Callback for a new app list: it stores the list in the home activity's app cache and in
 * preferences, then reloads the workspace icons and updates the dock. It always returns false.
 */
package com.bp.launcher.activity;

import com.bp.BpApplication;
import com.bp.launcher.callback.AppFilter;
import com.bp.launcher.model.App;

import java.util.List;

class HomeAppLoadListener implements AppFilter {
    final HomeActivity activity;

    HomeAppLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(List<App> apps) {
        this.activity.appCache.setApps(apps);
        BpApplication.preferences.saveApps(apps);
        this.activity.getWorkspace().reloadIcons();
        this.activity.getDock().update();
        return false;
    }
}
