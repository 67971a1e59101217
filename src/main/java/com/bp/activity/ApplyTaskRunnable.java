/*
 * Runs on the UI thread after a download finishes and shows the downloaded wallpaper, hides the
 * progress layout and refreshes the UI.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.Logger;

class ApplyTaskRunnable implements Runnable {

	ApplyTaskRunnable(WallpaperDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// Only the download for the item still selected may change the screen; a finished
			// download for another position is ignored.
			if (owner.model.task.position == owner.activity.selectedIndex) {
				owner.activity.showDownloadedWallpaper(owner.model.task.path);
				owner.activity.progressLayout.setVisibility(View.GONE);
				owner.activity.updateUi();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	final WallpaperDownloadCallback owner;
}
