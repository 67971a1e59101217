/*
 * Bridges download events for one wallpaper to the UI thread. Progress goes to a ProgressUpdater
 * and completion to a MainDownloadRunnable, both sent through runOnUiThread.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class WallpaperApplyCallback implements WallpaperDownloader.DownloadListener {

	WallpaperApplyCallback(ActMainActivityNoEmoji activity, WallpaperModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onDownloaded() {
		activity.runOnUiThread(new MainDownloadRunnable(this));
	}

	@Override
	public void onProgress(int progress) {
		activity.runOnUiThread(new ProgressUpdater(this, progress));
	}

	final ActMainActivityNoEmoji activity;
	final WallpaperModel model;
}
