/*
 * Banner callback that ignores the opened, loaded and closed events.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;

class NoOpAdListener implements AdHelper.BannerCallback {
	NoOpAdListener(ActMainActivityNoEmoji activity) {
		this.activity = activity;
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdClosed() {
	}

	final ActMainActivityNoEmoji activity;
}
