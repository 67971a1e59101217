/*
 * Static wrappers around the Google Mobile Ads SDK. Each builds an ad object, wires its listener
 * and starts a load with a default AdRequest. A banner goes into the caller's container before it
 * loads and reports through BannerCallback. An interstitial is returned to the caller, who shows
 * it once it has loaded. A native ad arrives through NativeAdCallback, or an error code arrives
 * instead.
 */
package com.bp.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads the app's ads: banners into a container, interstitials, and native ads.
 */
public class AdHelper {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AdHelper() {
    }

    /** Adds a banner to the container and loads it; the callback hears what became of it. */
    public static void showBannerAd(Context context, String adUnitId, ViewGroup container, final BannerCallback callback) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Only these four events reach the callback; a load failure is not passed on.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                callback.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }
        });
        // Clearing first leaves the new banner as the container's only child.
        container.removeAllViews();
        container.addView(adView);
        // Loading starts once the view is attached; the results come later through the listener.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Creates an interstitial and starts loading it. */
    public static InterstitialAd loadInterstitial(Context context, String adUnitId, AdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Still loading when returned; the given listener hears when it is ready to show.
        return interstitialAd;
    }

    /**
     * Each native ad that loads goes to the callback; a failure reports the SDK error code
     * instead.
     */
    public static void loadNativeAd(Context context, String adUnitId, final NativeAdCallback callback) {
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        callback.onNativeAdLoaded(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        callback.onAdFailed(errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public interface NativeAdCallback {
        void onNativeAdLoaded(UnifiedNativeAd nativeAd);

        void onAdFailed(int errorCode);
    }

    /** A banner's events; each implementation overrides the ones it needs. */
    public interface BannerCallback {
        default void onAdOpened() {
        }

        default void onAdLoaded() {
        }

        default void onAdClosed() {
        }

        default void onAdClicked() {
        }
    }
}
