/*
 * Builds the wallpaper list for the main screen. Each model whose pkgName matches the activity's
 * paramName is moved to the front and sets preferFirst.
 */
package com.bp.activity;

import android.text.TextUtils;

import com.bp.model.WallpaperModel;
import com.bp.wallpaper.WallpaperApplier;

import java.util.ArrayList;
import java.util.List;

class WallpaperListCallback implements WallpaperApplier.WallpaperListCallback {

	WallpaperListCallback(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<WallpaperModel> wallpapers) {
		List<WallpaperModel> temps = new ArrayList<>();
		if (wallpapers != null && wallpapers.size() > 0) {
			for (int i = 0; i < wallpapers.size(); i++) {
				WallpaperModel model = wallpapers.get(i);
				// An empty paramName disables the reorder. With [A, B, C] and B matching, the
				// result is [B, A, C]. When several models match, each later match goes in front
				// of the earlier ones.
				if (!TextUtils.isEmpty(activity.paramName) && activity.paramName.equals(model.pkgName)) {
					activity.preferFirst = true;
					temps.add(0, model);
				} else {
					temps.add(model);
				}
			}
		}

		// A null or empty result shows "Network Error !" instead of replacing the list.
		if (temps.size() < 1) {
			activity.showToast("Network Error !");
		} else {
			activity.setWallpaperList(temps);
		}
	}

	@Override
	public void onFailure() {
	}

	final ActMainActivity activity;
}
