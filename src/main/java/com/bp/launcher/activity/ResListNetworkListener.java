package com.bp.launcher.activity;

import com.bp.receiver.NetWorkReceiver;

class ResListNetworkListener implements NetWorkReceiver.NetworkStateListener {

    final ResListActivity activity;

    ResListNetworkListener(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkUnavailable() {
        // Losing the network clears networkAvailable, so the next connect reloads the pages.
        activity.networkAvailable = false;
        //刷新是否允许刷新,用户可能让切换到无网络状态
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
            // While networkAvailable is set, a reconnect leaves the fragments and the current page
            // untouched.
            if (activity.networkAvailable)
                return;

            //刷新是否允许刷新
            if (null != activity.mFragments && activity.mFragments.size() > 0) {
                for (int i = 0; i < activity.mFragments.size(); i++) {
                    activity.mFragments.get(i).allowLoad();
                }
            }

            // Only the current page is refreshed; the others load when next shown.
            activity.refreshCurrentPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
