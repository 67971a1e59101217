package com.welrovan.fragment;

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
        // getActivity() is null if the fragment has detached by the time the save finishes.
        this.fragment.getActivity().finish();
    }
}
