/*
 * Handles a tap on an app in the pick list. It clears the search and logs the click, then saves
 * the app as a quick app at the slot given by the activity's paramId. Finally it returns RESULT_OK
 * and closes the activity.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.model.App;
import com.bp.model.QuicAppModle;
import com.bp.util.Analytics;

class AppAddClickListener implements View.OnClickListener {

    final AppListActivity activity;
    final App app;

    AppAddClickListener(AppListActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        activity.resetSearch();
        Analytics.logEvent("L_Notification", "APP add click", app._packageName, 0);

        QuicAppModle quicAppModle = new QuicAppModle();
        quicAppModle.pkgName = app._packageName;
        quicAppModle.app = app;
        quicAppModle.index = activity.paramId;
        BpApplication.preferences.saveQuickApp(quicAppModle);
        // The launching intent is handed back as the result, so the caller gets its own extras
        // back with the OK code.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finishWithAnimation();
    }
}
