package com.welrovan.fragment;

import android.view.View;

/**
 * A tap on the bound view restarts the hidden-app loading.
 */
class HideAppsClickListener implements View.OnClickListener {
    final HideAppsFragment fragment;

    HideAppsClickListener(HideAppsFragment hideAppsFragment) {
        this.fragment = hideAppsFragment;
    }

    public void onClick(View view) {
        this.fragment.startLoading();
    }
}
