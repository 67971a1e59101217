package com.bp.launcher.activity;

import android.view.View;

/**
 * Swaps the ad page (and its loading dialog) for the apply button.
 */
class ShowContentTask implements Runnable {
    final WallpaperDetailActivity activity;

    ShowContentTask(WallpaperDetailActivity instance) {
        this.activity = instance;
    }

    @Override
    public void run() {
        activity.applyButton.setVisibility(View.VISIBLE);
        activity.adPage.setVisibility(View.GONE);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
