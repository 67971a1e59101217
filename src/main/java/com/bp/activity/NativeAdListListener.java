/*
 * Inserts each loaded native ad into the category list as a ClassifyModel flagged isAd. The
 * category adapter is refreshed only once the categories are already shown.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;
import com.bp.model.ClassifyModel;
import com.bp.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListListener implements AdHelper.NativeAdCallback {
    final ActMainActivityNoEmoji activity;

    NativeAdListListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.debug("native ad loaded");
        ClassifyModel model = new ClassifyModel();
        model.isAd = true;
        model.nativeAd = nativeAd;
        // With fewer than three items the ad is appended; otherwise it goes in third place, so
        // with 5 items the ad becomes item 3 of 6.
        if (this.activity.classifies.size() < 3) {
            this.activity.classifies.add(model);
        } else {
            this.activity.classifies.add(2, model);
        }

        if (this.activity.classifyVisible) {
            this.activity.classifyAdapter.setData(this.activity.classifies);
        }

    }

    public void onAdFailed(int errorCode) {
        Logger.debug("native ad load error =" + errorCode);
    }
}
