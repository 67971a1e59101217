package com.bp.launcher.activity;

import com.google.android.gms.ads.AdListener;

class LuckyBoxAdListener extends AdListener {

    final LuckyBoxActivity activity;

    LuckyBoxAdListener(LuckyBoxActivity activity) {

        this.activity = activity;
    }

    /**
     * After this callback the ad is marked not ready, the reward is shown and a new interstitial
     * is requested straight away.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.adReady = false;
        activity.showResult(false);

        activity.loadInterstitialAd();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Only here is the ad marked ready; the super call is not made.
     */
    @Override
    public void onAdLoaded() {
        activity.adReady = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
