/*
 * Receives the loaded app list, clears the activity's adapter and shows the apps. When the config
 * manager reports a queued restart, the passed list is swapped for a fresh selection from the app
 * list manager.
 */
package com.bp.launcher.activity;

import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.App;

import java.util.List;

class AppListLoadListener implements AppChecker {

    final AppListActivity activity;

    AppListLoadListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(List<App> apps) {
        activity.adapter.clear();
        if (ServiceLocator.getConfigManager().isQueueRestart()) {
            apps = ServiceLocator.getAppListManager().selectApps(activity.getContext(), true);
        }
        activity.showApps(apps);
        // Returns false on every call, whichever list was shown.
        return false;
    }
}
