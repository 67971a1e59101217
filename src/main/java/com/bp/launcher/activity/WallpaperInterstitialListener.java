/*
 * Passes interstitial ad events to WallpaperDetailActivity. A loaded ad sets interstitialPending,
 * a failed load sets rewardReady, and closing the ad calls the activity's close method. The
 * remaining overrides only call the base AdListener or log.
 */
package com.bp.launcher.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class WallpaperInterstitialListener extends AdListener {
    final WallpaperDetailActivity activity;

    WallpaperInterstitialListener(WallpaperDetailActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("wallpaper close ad, go to Home");
        activity.close();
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
        Logger.info("wallpaper inter ad loaded！");
        activity.interstitialPending = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.info(" wallpaper inter ad open ！");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.info("wallpaper inter ad load failed ！");
        activity.rewardReady = true;
    }
}
