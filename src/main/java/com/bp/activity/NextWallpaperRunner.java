/*
 * Starts the next queued wallpaper download after marking the dynamic wallpaper as showing and
 * making the surface visible.
 */
package com.bp.activity;

import java.io.File;

class NextWallpaperRunner implements Runnable {

	NextWallpaperRunner(DelayedQueueRunner queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		queue.activity.dynamicShowing = true;
		queue.activity.setSurfaceVisible(true);
		if (queue.activity.downloadTasks.size() > 0) {
			WallpaperDownloader loader = queue.activity.downloadTasks.remove(0);
			// A loader whose path plus "/lwp/" equals currentShowPath is already on screen, so it
			// is dropped. For example, with queue [A, B] and A shown, B is requested instead.
			if (queue.activity.currentShowPath.equals(loader.path + File.separator + "lwp" + File.separator)) {
				loader = null;
			}
			// At most one entry is skipped; when the queue is empty after the skip, nothing is
			// requested.
			if (loader == null && queue.activity.downloadTasks.size() > 0) {
				loader = queue.activity.downloadTasks.remove(0);
			}
			if (loader != null) {
				loader.requestWallpaper();
			}
		}
	}

	final DelayedQueueRunner queue;
}
