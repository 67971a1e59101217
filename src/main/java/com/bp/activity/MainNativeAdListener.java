/*
 * Hands a loaded native ad to the main activity's banner adapter. A failed load is only logged
 * with its error code, and the adapter is left unchanged.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;
import com.bp.util.Logger;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class MainNativeAdListener implements AdHelper.NativeAdCallback {
    final ActMainActivity activity;

    MainNativeAdListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.debug("native ad loaded");
        this.activity.bannerAdapter.setNativeAd(nativeAd);
    }

    @Override
    public void onAdFailed(int errorCode) {
        Logger.debug("native ad load error =" + errorCode);
    }
}
