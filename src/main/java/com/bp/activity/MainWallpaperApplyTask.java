/*
 * Applies the model's guidePath through the main activity and passes the result to a
 * MainWallpaperSetListener, which reaches the activity through this task.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class MainWallpaperApplyTask implements Runnable {
    final ActMainActivity activity;
    final WallpaperModel model;

    MainWallpaperApplyTask(ActMainActivity activity, WallpaperModel wallpaperModel) {
        this.activity = activity;
        this.model = wallpaperModel;
    }

    @Override
    public void run() {
        this.activity.applyWallpaperPath(this.model.guidePath, new MainWallpaperSetListener(this));
    }
}
