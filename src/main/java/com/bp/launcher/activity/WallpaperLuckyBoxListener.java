/*
 * Logs the lucky box click in the category screen's analytics and opens LuckyBoxActivity with the
 * slide-in animation.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.Analytics;

class WallpaperLuckyBoxListener implements View.OnClickListener {

    final WallPaperCategoryActivity activity;

    WallpaperLuckyBoxListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null label and zero value, so the event carries only its category and name.
        Analytics.logEvent("L_Wallpaper_Category", "Lukcy_Box_Click", null, 0);
        activity.startActivityWithAnim(LuckyBoxActivity.class);
    }
}
