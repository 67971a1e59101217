/*
 * Shows the city saved in ConfigManager in the fragment's city text view; because it updates a
 * view, it must run on the UI thread.
 */
package com.welrovan.fragment;

import com.bp.applist.ConfigManager;

class QuickEntryTextTask implements Runnable {
    final QuickEntryFragment fragment;

    QuickEntryTextTask(QuickEntryFragment quickEntryFragment) {
        this.fragment = quickEntryFragment;
    }

    public void run() {
        this.fragment.cityText.setText(ConfigManager.getInstance().getLocationCity());
    }
}
