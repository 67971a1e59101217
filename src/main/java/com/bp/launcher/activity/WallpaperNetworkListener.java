/*
 * On loss, clears the category screen's networkAvailable flag and turns off refresh in every page.
 * On return after such a loss, it allows loading in each page and refreshes through the activity.
 * An exception from a page is printed and ends that loop.
 */
package com.bp.launcher.activity;

import com.bp.receiver.NetWorkReceiver;

/**
 * Going offline stops refresh in the category page; coming back after that reloads it.
 */
class WallpaperNetworkListener implements NetWorkReceiver.NetworkStateListener {

    final WallPaperCategoryActivity activity;

    WallpaperNetworkListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkUnavailable() {
        activity.networkAvailable = false;
        try {
            for (int i = 0; i < activity.mFragments.size(); i++) {
                activity.mFragments.get(i).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkAvailable() {
        try {
            // While the flag is still true the event is ignored, so a repeated "available"
            // broadcast with no loss in between reloads nothing.
            if (activity.networkAvailable)
                return;

            for (int i = 0; i < activity.mFragments.size(); i++) {
                activity.mFragments.get(i).allowLoad();
            }
            activity.refreshFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
