/*
 * Reacts to the launcher-recommend popup shown from the main activity. Choosing the launcher logs
 * an event, starts LoadActivity with the hasWallpaper flag given at construction, and finishes the
 * main activity.
 */
package com.bp.activity;

import android.content.Intent;

import com.bp.launcher.activity.LoadActivity;
import com.bp.util.Analytics;
import com.bp.widget.PopRecommLauncher;

class MainRecommendPopListener implements PopRecommLauncher.LauncherRecommPopListener {
    final ActMainActivity activity;
    final boolean hasWallpaper;

    MainRecommendPopListener(ActMainActivity activity, boolean hasWallpaper) {
        this.activity = activity;
        this.hasWallpaper = hasWallpaper;
    }

    @Override
    public void onGoLauncher() {
        Analytics.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 0L);
        Intent intent = new Intent(this.activity, LoadActivity.class);
        intent.putExtra("hasWallpaper", this.hasWallpaper);
        this.activity.startActivity(intent);
        // finish() takes the main activity off the back stack, so pressing back from LoadActivity
        // does not return to it.
        this.activity.finish();
    }

    @Override
    public void onDismiss() {
        // Closing the popup without choosing the launcher turns on markAllowed in the activity.
        this.activity.markAllowed = true;
    }
}
