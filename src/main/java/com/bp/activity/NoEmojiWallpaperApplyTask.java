/*
 * Applies the model's guidePath through the no-emoji activity and passes the outcome to a
 * NoEmojiWallpaperSetListener bound to this task.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class NoEmojiWallpaperApplyTask implements Runnable {
    final ActMainActivityNoEmoji activity;
    final WallpaperModel model;

    NoEmojiWallpaperApplyTask(ActMainActivityNoEmoji activity, WallpaperModel wallpaperModel) {
        this.activity = activity;
        this.model = wallpaperModel;
    }

    @Override
    public void run() {
        this.activity.applyWallpaperPath(this.model.guidePath, new NoEmojiWallpaperSetListener(this));
    }
}
