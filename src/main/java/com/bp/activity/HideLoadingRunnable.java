/*
 * Hides the loading layer of the activity reached through the parent listener's task, then calls
 * showRecommend with false.
 */
package com.bp.activity;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final NoEmojiWallpaperSetListener parent;

    HideLoadingRunnable(NoEmojiWallpaperSetListener parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.task.activity.loadingLayer.setVisibility(View.GONE);
        this.parent.task.activity.showRecommend(false);
    }
}
