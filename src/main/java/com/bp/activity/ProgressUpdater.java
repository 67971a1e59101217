/*
 * Writes a download's progress to the bar and label on the UI thread and makes the progress layout
 * visible.
 */
package com.bp.activity;

import android.view.View;

class ProgressUpdater implements Runnable {

	ProgressUpdater(WallpaperApplyCallback owner, int progress) {
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		// Progress from a download for another item is dropped. For the selected item, 42 becomes
		// a bar at 42 and the text "42%".
		if (owner.model.task.position == owner.activity.selectedIndex) {
			owner.activity.progressBar.setProgress(progress);
			owner.activity.progressText.setText(progress + "%");
			owner.activity.progressLayout.setVisibility(View.VISIBLE);
		}
	}

	final WallpaperApplyCallback owner;
	final int progress;
}
