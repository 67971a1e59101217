package com.welrovan.fragment;

import android.view.View;

/**
 * Tapping the error view retries only after a shown error has set serverErrorShown.
 */
class AppPanelCloseListener implements View.OnClickListener {
    final AppFragment fragment;

    AppPanelCloseListener(AppFragment appFragment) {
        this.fragment = appFragment;
    }

    public void onClick(View view) {
        if (this.fragment.serverErrorShown) {
            this.fragment.errorView.setVisibility(View.GONE);
            // Reset first so repeated taps during the retry do not start another load.
            this.fragment.serverErrorShown = false;
            this.fragment.loadApps();
        }
    }
}
