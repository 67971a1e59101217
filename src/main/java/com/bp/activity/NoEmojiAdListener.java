/*
 * Listens to the interstitial ad for the no-emoji main activity. Most events only call super and
 * log. Closing the ad is the event that acts: it requests the next interstitial, makes the linear
 * container visible again, and applies the current wallpaper if there is one.
 */
package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class NoEmojiAdListener extends AdListener {
    final ActMainActivityNoEmoji activity;

    NoEmojiAdListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.debug("ads --> onAdFailedToLoad：" + errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("ads --> onAdClosed");
        // The next interstitial is requested right away because an interstitial can only be shown
        // once.
        this.activity.loadInterstitialAd();
        WallpaperModel currentWallpaper = this.activity.currentWallpaper();
        this.activity.linearContainer.setVisibility(View.VISIBLE);
        // With no current wallpaper, only the container is restored and nothing is applied.
        if (currentWallpaper != null) {
            this.activity.applyWallpaper(currentWallpaper);
        }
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
        Logger.debug("ads --> onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug("ads --> onAdOpened");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.debug("ads --> onAdClicked");
    }
}
