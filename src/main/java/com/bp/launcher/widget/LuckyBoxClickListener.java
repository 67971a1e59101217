/*
 * Desktop lucky box shortcut: it logs a click tagged with the package name, then opens the lucky
 * box activity through the home activity, logging any exception instead of letting it escape.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.activity.LuckyBoxActivity;
import com.bp.util.Analytics;
import com.bp.util.Logger;

class LuckyBoxClickListener implements View.OnClickListener {

    final AppItemView.AppItemHolder holder;

    LuckyBoxClickListener(AppItemView.AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent("L_DeskTop", "Lucky_Box_Click", BpApplication.getAppContext().getPackageName(), 0L);
        try {
            BpApplication.getHomeActivity().openActivity(LuckyBoxActivity.class);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
