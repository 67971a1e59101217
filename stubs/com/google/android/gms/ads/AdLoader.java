// Stands in for AdMob's AdLoader (play-services-ads, not served): native ad loads deliver MobileAds.testNativeAd, or no fill when it is null.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads for one ad unit.
 */
public class AdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener listener;

    AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.listener = builder.listener;
    }

    /**
     * The request is ignored, unlike AdMob, which sends its targeting to the ad server.
     */
    public void loadAd(AdRequest request) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnifiedNativeAd ad = MobileAds.testNativeAd;
                if (ad != null && nativeAdListener != null) {
                    nativeAdListener.onUnifiedNativeAdLoaded(ad);
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public static class Builder {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        AdListener listener = new AdListener();

        /** The unit id names the ad on the ad server, which isn't here. */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
