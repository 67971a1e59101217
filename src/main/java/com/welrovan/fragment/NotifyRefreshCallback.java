/*
 * Refreshes the quick-app row when a preference changes: the fragment rebuilds quickApps, and the
 * adapter is given that list.
 */
package com.welrovan.fragment;

import com.bp.util.Preferences;

class NotifyRefreshCallback implements Preferences.OnPreferenceChangeListener {
    final NotifyFragmentNew fragment;

    NotifyRefreshCallback(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    @Override
    public void onPreferenceChanged() {
        // Bind first so setApps receives the updated quickApps.
        this.fragment.bindQuickAppPackages();
        this.fragment.quickAppAdapter.setApps(this.fragment.quickApps);
    }
}
