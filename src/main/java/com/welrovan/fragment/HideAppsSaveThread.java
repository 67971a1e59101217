package com.welrovan.fragment;

import android.app.Activity;

import com.bp.applist.ConfigManager;

/**
 * Saves the hidden apps off the main thread, then closes the host activity.
 */
class HideAppsSaveThread extends Thread {
    final HideAppsFragment fragment;

    HideAppsSaveThread(HideAppsFragment hideAppsFragment) {
        this.fragment = hideAppsFragment;
    }

    public void run() {
        ConfigManager.getInstance().setHiddenApps(this.fragment.hiddenPackages);
        // getActivity() is null if the fragment has detached by the time the save finishes; the
        // screen is gone then and there is nothing to close.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
