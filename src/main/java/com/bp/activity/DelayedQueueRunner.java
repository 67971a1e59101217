/*
 * Delays the next queued wallpaper request by posting a NextWallpaperRunner on the activity's
 * delayHandler 100 ms later.
 */
package com.bp.activity;

class DelayedQueueRunner implements Runnable {

	DelayedQueueRunner(ActMainActivityNoEmoji activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.delayHandler.postDelayed(new NextWallpaperRunner(this), 100);
	}

	final ActMainActivityNoEmoji activity;
}
