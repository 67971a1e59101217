/*
 * Copies the content layout's width and height into the activity before the banner is laid out and
 * before the wallpaper and recommend loads start, so those steps can read the sizes.
 */
package com.bp.activity;

class MainLayoutReadyTask implements Runnable {

	MainLayoutReadyTask(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentWidth = activity.contentLayout.getWidth();
		activity.contentHeight = activity.contentLayout.getHeight();
		activity.layoutBanner();

		activity.loadTypeWallpapers();
		activity.requestRecommendList();
	}

	final ActMainActivity activity;
}
