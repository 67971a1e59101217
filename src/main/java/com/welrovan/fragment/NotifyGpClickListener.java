/*
 * Handles taps on the apps grid. For an item with a non-empty package name, it logs a click event
 * with that package and opens the app's page from the fragment's activity; other taps do nothing.
 */
package com.welrovan.fragment;

import android.text.TextUtils;

import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;

class NotifyGpClickListener implements NotifyGridAdapter.NotifyListener {

    final NotifyFragmentNew fragment;

    NotifyGpClickListener(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotifyClick(NotifyResModel model) {
        if (model != null && !TextUtils.isEmpty(model.getPkgName())) {
            Analytics.logEvent("L_Notification", "GP Click", model.getPkgName(), 0L);
            AppUtils.openAppPage(fragment.activity , model.getPkgName());
        }
    }
}
