/*
 * Orders the fetched wallpaper list for the no-emoji activity. Entries whose pkgName equals the
 * activity's paramName move to the front, which also sets preferFirst. The list is then handed to
 * setWallpaperList, or a network error toast is shown if it is empty.
 */
package com.bp.activity;

import android.text.TextUtils;

import com.bp.model.WallpaperModel;
import com.bp.wallpaper.WallpaperApplier;

import java.util.ArrayList;
import java.util.List;

class NoEmojiWallpaperListCallback implements WallpaperApplier.WallpaperListCallback {
    final ActMainActivityNoEmoji activity;

    NoEmojiWallpaperListCallback(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<WallpaperModel> list) {
        ArrayList<WallpaperModel> ordered = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                WallpaperModel wallpaperModel = list.get(i);
                if (!TextUtils.isEmpty(this.activity.paramName) && this.activity.paramName.equals(wallpaperModel.pkgName)) {
                    this.activity.preferFirst = true;
                    // Each match is inserted at index 0, so with several matches the last one ends
                    // up first: matches A then B give [B, A, ...].
                    ordered.add(0, wallpaperModel);
                } else {
                    ordered.add(wallpaperModel);
                }
            }
        }
        // A null or empty input also ends here, because ordered stays empty.
        if (ordered.size() < 1) {
            this.activity.showToast("Network Error !");
        } else {
            this.activity.setWallpaperList(ordered);
        }
    }

    @Override
    public void onFailure() {
        this.activity.showToast("Network Error !");
    }
}
