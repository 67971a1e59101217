package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

/**
 * Interstitial listener for the main screen; on close it loads a fresh ad, then applies the
 * selected wallpaper.
 */
class MainAdListener extends com.google.android.gms.ads.b_2 {

	MainAdListener(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
		Logger.info("ads --> onAdClosed");
		// A fresh ad is loaded because a shown interstitial cannot be shown again.
		activity.initInterstitialAd();

		WallpaperModel curModel = activity.getSelectedWallpaper();
		if (null != curModel) {
			activity.applyWallpaper(curModel);
		}
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void c() {
		super.c();

	}

	@Override
	public void d() {
		super.d();
		Logger.info("ads --> onAdLoaded");
	}

	@Override
	public void e() {
		super.e();
		Logger.info("ads --> onAdOpened");
	}

	@Override
	public void o() {
		super.o();
		Logger.info("ads --> onAdClicked");
	}

	@Override
	public void a(int errorCode) {
		super.a(errorCode);
		Logger.info("ads --> onAdFailedToLoad：" + errorCode);
	}

	final ActMainActivity activity;
}
