/*
 * Desktop boost shortcut: it logs a click tagged with the package name, then asks the home
 * activity to start a boost, logging any failure instead of throwing.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.Analytics;
import com.bp.util.Logger;

class BoostClickListener implements View.OnClickListener {

    final AppItemView.AppItemHolder holder;

    BoostClickListener(AppItemView.AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the try block, so it is recorded even if starting the boost
        // fails.
        Analytics.logEvent("L_DeskTop", "Boost_Click", BpApplication.getAppContext().getPackageName(), 0L);
        try {
            BpApplication.getHomeActivity().startBoost(true, false);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
