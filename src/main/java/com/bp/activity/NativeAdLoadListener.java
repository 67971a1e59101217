/*
 * Passes a loaded native ad to the banner adapter so it can fill its ad page. A failed load is
 * only logged with its error code, and the adapter gets no ad.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;
import com.bp.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadListener implements AdHelper.NativeAdCallback {
    final ActMainActivityNoEmoji activity;

    NativeAdLoadListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.debug("native ad loaded");
        this.activity.bannerAdapter.setNativeAd(nativeAd);
    }

    public void onAdFailed(int errorCode) {
        Logger.debug("native ad load error =" + errorCode);
    }
}
