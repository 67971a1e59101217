/*
 * Ad listener bound to one LoadActivity. Each override first calls the AdListener base method, and
 * only closing the ad changes app state; every other callback at most logs.
 */
package com.bp.launcher.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

/**
 * Logs the splash interstitial's events; its onAdClosed() callback sends LoadActivity home.
 */
class LoadAdListener extends AdListener {

    private final LoadActivity activity;

    LoadAdListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.info("ads --> onAdClosed");
        // Home is reached here only after the ad has been shown and closed. A failed load does not
        // go home from this listener.
        this.activity.goToHome();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // errorCode is the Mobile Ads load error code and is logged as it is.
        Logger.info("ads --> onAdFailedToLoad：" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.info("ads --> onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.info("ads --> onAdOpened");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.info("ads --> onAdClicked");
    }

}
