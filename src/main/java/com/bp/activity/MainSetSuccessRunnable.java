/*
 * UI-thread step after a successful wallpaper set: it hides the loading layer and calls
 * showRecommend with true, mirroring MainSetFailureRunnable.
 */
package com.bp.activity;

import android.view.View;

class MainSetSuccessRunnable implements Runnable {
    final MainWallpaperSetListener listener;

    MainSetSuccessRunnable(MainWallpaperSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.task.activity.loadingLayer.setVisibility(View.GONE);
        this.listener.task.activity.showRecommend(true);
    }
}
