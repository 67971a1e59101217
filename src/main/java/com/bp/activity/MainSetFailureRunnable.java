/*
 * UI-thread step after a failed wallpaper set: it hides the loading layer and calls showRecommend
 * with false.
 */
package com.bp.activity;

import android.view.View;

class MainSetFailureRunnable implements Runnable {
    final MainWallpaperSetListener listener;

    MainSetFailureRunnable(MainWallpaperSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.task.activity.loadingLayer.setVisibility(View.GONE);
        this.listener.task.activity.showRecommend(false);
    }
}
