package com.bp.activity;

/**
 * Reads content size after layout, then sets up banners and starts loading.
 */
class MainLayoutReadyTask implements Runnable {

	MainLayoutReadyTask(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bannerContentWidth = activity.contentLayout.getWidth();
		activity.screenHeight = activity.contentLayout.getHeight();
		activity.setupBannerLayout();

		activity.applyTypeWallpaper();
		activity.requestRecommendList();
	}

	final ActMainActivity activity;
}
