/*
 * Shows the activity's ad container once a banner ad has loaded, but only when AppUtils.canShowAd
 * allows ads. Clicks and closes are ignored.
 */
package com.bp.activity;

import android.view.View;

import com.bp.ads.AdHelper;
import com.bp.util.AppUtils;

class ShowHintListener implements AdHelper.BannerCallback {
    final ActMainActivity activity;

    ShowHintListener(ActMainActivity activity) {
        this.activity = activity;
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
        if (AppUtils.canShowAd(activity)) {
            activity.linearContainer.setVisibility(View.VISIBLE);
        }

    }
}
