/*
 * Receives a fresh app list for the drawer grid: it clears the grid's item filter, swaps in a new
 * selection when a restart is queued, and pushes the result into the grid.
 */
package com.bp.launcher.widget;

import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.App;

import java.util.List;

class AppListCallback implements AppChecker {

    final AppDrawerGrid grid;

    AppListCallback(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public boolean matches(List<App> apps) {
        grid.itemFilter.clear();

        // A queued restart means the list passed in is ignored and replaced by one selected for
        // the grid's context.
        if (ServiceLocator.getConfigManager().isQueueRestart()) {
            apps = ServiceLocator.getAppListManager().selectApps(grid.getContext(), true);
        }
        grid.updateAppList(apps);
        return false;
    }

}
