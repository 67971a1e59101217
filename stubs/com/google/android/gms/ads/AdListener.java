// Stands in for AdMob's AdListener (play-services-ads, not served): the ad events, each doing nothing until overridden.
package com.google.android.gms.ads;

/**
 * Told by the ad stand-ins what became of a load and a show.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
