// Stands in for AdMob's UnifiedNativeAd (play-services-ads, not served): a native ad's texts and icon; a test builds one and sets it as MobileAds.testNativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * The assets of one native ad.
 */
public class UnifiedNativeAd {
    private final String headline;
    private final String advertiser;
    private final String callToAction;
    private final Image icon;

    /**
     * This public constructor is for tests; AdMob's UnifiedNativeAd is abstract and can't be built
     * so.
     */
    public UnifiedNativeAd(String headline, String advertiser, String callToAction, Image icon) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Null when the ad has no icon. */
    public Image getIcon() {
        return icon;
    }

    /** One picture of an ad. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** Told when AdLoader delivers a native ad. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
