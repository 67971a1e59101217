package com.bp.launcher.activity;

/**
 * Advances the detail screen's progress by one percent every 20 ms until it reaches 100.
 */
class ProgressTicker implements Runnable {
    final WallpaperDetailActivity activity;

    ProgressTicker(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops at 100; from 0 that is 100 steps of 20 ms, about 2 s.
        if (activity.splashProgress >= 100) {
            return;
        }
        activity.splashProgress++;
        activity.updateProgress(activity.splashProgress);
        // Each run reposts itself, so a second start would double the speed.
        activity.mHandler.postDelayed(this, 20L);
    }
}
