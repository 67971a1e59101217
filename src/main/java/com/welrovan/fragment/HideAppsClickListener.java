package com.welrovan.fragment;

import android.view.View;

/**
 * A tap on the save button saves the hidden apps and closes the screen.
 */
class HideAppsClickListener implements View.OnClickListener {
    final HideAppsFragment fragment;

    HideAppsClickListener(HideAppsFragment hideAppsFragment) {
        this.fragment = hideAppsFragment;
    }

    public void onClick(View view) {
        this.fragment.saveHiddenApps();
    }
}
