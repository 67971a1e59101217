package com.bp.activity;

import android.view.View;

/**
 * Runs on the UI thread after a failed set. It hides the loading layout, then offers the popup
 * with success=false.
 */
class MainSetFailureRunnable implements Runnable {
    final MainWallpaperSetListener task;

    MainSetFailureRunnable(MainWallpaperSetListener mainWallpaperSetListener) {
        this.task = mainWallpaperSetListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.task.activity.loadingLayer.setVisibility(View.GONE);
        this.task.task.activity.showRecommend(false);
    }
}
