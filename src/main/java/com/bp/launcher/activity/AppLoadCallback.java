/*
 * AppChecker callback that runs once the app list has loaded. It gets the data manager, asks
 * LoadActivity for its config, and rebuilds the workspace from dock items and desktop actions. It
 * then shows the interstitial if one has loaded, or goes straight home otherwise.
 */
package com.bp.launcher.activity;

import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

import java.util.List;

class AppLoadCallback implements AppChecker {

    private final LoadActivity activity;

    AppLoadCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(List<App> list) {
        Logger.info("app load finish");
        ServiceLocator.getDefault().provideDataManager();

        this.activity.requestConfig();

        // The workspace is cleared before dock items and actions are added, so a repeated load
        // does not stack a second copy on the first.
        this.activity.workspace.clear();

        this.activity.addDockItems();

        this.activity.addDesktopActions();

        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            this.activity.goToHome();
        }

        return true;
    }
}
