package com.bp.launcher.activity;

import com.bp.receiver.NetWorkReceiver;

/**
 * Going offline stops refresh in every fragment and clears networkAvailable. Coming back reloads only
 * when networkAvailable is false.
 */
class ThemeListNetworkListener implements NetWorkReceiver.NetworkStateListener {
    final ThemeListActivity activity;

    ThemeListNetworkListener(ThemeListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onNetworkUnavailable() {
        this.activity.networkAvailable = false;
        try {
            // A failure is logged and stops the loop.
            for (int i = 0; i < this.activity.mFragments.size(); i++) {
                this.activity.mFragments.get(i).disableRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkAvailable() {
        try {
            if (!this.activity.networkAvailable) {
                if (this.activity.mFragments != null && this.activity.mFragments.size() > 0) {
                    for (int i = 0; i < this.activity.mFragments.size(); i++) {
                        this.activity.mFragments.get(i).allowLoad();
                    }
                }
                // Reload runs even when the fragment list is empty or null.
                this.activity.refreshCurrentFragment();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
