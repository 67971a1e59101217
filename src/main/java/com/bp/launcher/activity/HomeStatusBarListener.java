package com.bp.launcher.activity;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.ConfigManager;
import com.bp.applist.HomeUtils;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.listener.DesktopListener;
import com.bp.util.Analytics;

/**
 * Recolours the top and bottom panels as the desktop shows or hides: the configured primary colour
 * when shown and the black_50 colour resource when hidden. On show it may also open the package
 * collection and logs an analytics event.
 */
class HomeStatusBarListener implements DesktopListener {
    final HomeActivity activity;

    HomeStatusBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDesktopShown() {
        HomeUtils.setTopPanelColor(this.activity, ConfigManager.getInstance().getPrimaryColor());
        HomeUtils.setBottomPanelColor(this.activity, ConfigManager.getInstance().getPrimaryColor());
        // count is sent as the event value: 1 when the package collection was shown, 0 otherwise;
        // the event is logged either way.
        int count = 0;
        if (ServiceLocator.getConfigManager().isUploadApps()) {
            this.activity.showPackageCollection();
            count = 1;
        }
        Analytics.logEvent("L_DeskTop", "PackageCollection", this.activity.getPackageName(), count);
        // Only onDesktopShown sets visible; onDesktopHidden leaves it unchanged.
        this.activity.desktopState.visible = true;
    }

    @Override
    public void onDesktopHidden() {
        HomeUtils.setTopPanelColor(this.activity, this.activity.getResources().getColor(R.color.black_50));
        HomeUtils.setBottomPanelColor(this.activity, this.activity.getResources().getColor(R.color.black_50));
    }
}
