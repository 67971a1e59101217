/*
 * Inserts a loaded Google native ad at the top of the pull-down list, but only after the list
 * request has set adRequested. A null ad, a load failure or an ad that arrives before then changes
 * nothing.
 */
package com.bp.launcher.activity;

import com.bp.ads.AdHelper;
import com.bp.launcher.model.RecommendModel;

class PullDownNativeAdListener implements AdHelper.NativeAdCallback {

    final PullDownActivity activity;

    PullDownNativeAdListener(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {

        if (null == nativeAd)
            return;

        if (activity.adRequested) {
            RecommendModel model = new RecommendModel();
            model.isGoogleAd = true;
            model.googleAd = nativeAd;

            // Index 0 puts the ad above every recommendation already in the list.
            activity.recommends.add(0, model);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }
}
