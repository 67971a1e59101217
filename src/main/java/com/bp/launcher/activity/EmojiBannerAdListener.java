/*
 * Makes the emoji screen's ad container visible once a banner ad has loaded. No other ad event is
 * handled.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class EmojiBannerAdListener extends AdListener {

    final EMOJListActivity activity;

    EmojiBannerAdListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
