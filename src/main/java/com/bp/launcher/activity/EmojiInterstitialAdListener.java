/*
 * Drives the interstitial ad on the emoji list screen. The ad is shown as soon as it loads. The
 * activity's root view is made visible again when the ad closes or fails to load. The other
 * callbacks only call the base class or log.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class EmojiInterstitialAdListener extends AdListener {

    final EMOJListActivity activity;

    EmojiInterstitialAdListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.rootView.setVisibility(View.VISIBLE);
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
        // super is not called here: the loaded ad is shown straight away.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug(" wallpaper inter ad open \uff01");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed load also restores the root view, so the screen is not left hidden.
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
