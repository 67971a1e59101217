/*
 * Handles a tap on an item in the main activity's classify list by logging an analytics event with
 * the tapped package name and then opening that package's app page.
 */
package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;

class MainClassifyItemListener implements ClassifyAdapter.ClassifyItemClickListener {
    final ActMainActivity activity;

    MainClassifyItemListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String pkgName) {
        Analytics.logEvent("LWP_MorePage", "Wallpaper_Item_Click", pkgName, 0L);
        AppUtils.openAppPage(this.activity, pkgName);
    }
}
