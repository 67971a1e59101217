/*
 * Desktop theme shortcut: it logs a click tagged with the package name, then opens the theme list
 * through the home activity, logging any failure instead of throwing.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.util.Analytics;
import com.bp.util.Logger;

class ThemeClickListener implements View.OnClickListener {

    final AppItemView.AppItemHolder holder;

    ThemeClickListener(AppItemView.AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The event value records the desktop_store config flag: 1 when it is on, and 0 when it is
        // off or unset, since false is the default.
        if (!ConfigManager.getInstance().getBoolean("desktop_store", false)) {
            Analytics.logEvent("L_DeskTop", "Theme_Click", BpApplication.getAppContext().getPackageName(), 0L);
        } else {
            Analytics.logEvent("L_DeskTop", "Theme_Click", BpApplication.getAppContext().getPackageName(), 1L);
        }
        try {
            BpApplication.getHomeActivity().openActivity(ThemeListActivity.class);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
