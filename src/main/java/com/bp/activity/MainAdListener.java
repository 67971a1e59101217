/*
 * Interstitial ad listener for the main screen. Closing an ad starts loading the next one and then
 * applies the current wallpaper; the other events only log.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

class MainAdListener extends com.google.android.gms.ads.AdListener {

	MainAdListener(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		Logger.info("ads --> onAdClosed");
		// The next interstitial is requested right away, so one may be ready the next time an ad
		// is wanted.
		activity.loadInterstitialAd();

		WallpaperModel curModel = activity.currentWallpaper();
		// Without a current wallpaper nothing is applied, and the ad close only reloads the ad.
		if (null != curModel) {
			activity.applyWallpaper(curModel);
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

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Logger.info("ads --> onAdFailedToLoad：" + errorCode);
	}

	final ActMainActivity activity;
}
