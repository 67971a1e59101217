/*
 * Records contentLayout's width and height in the activity, then calls layoutBanner,
 * loadTypeWallpapers and requestRecommendList in that order. Note that getWidth() and getHeight()
 * return 0 until the view has been laid out.
 */
package com.bp.activity;

class NoEmojiLayoutRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    NoEmojiLayoutRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.contentWidth = this.activity.contentLayout.getWidth();
        this.activity.contentHeight = this.activity.contentLayout.getHeight();
        this.activity.layoutBanner();
        this.activity.loadTypeWallpapers();
        this.activity.requestRecommendList();
    }
}
