/*
 * Reacts to the launcher recommendation pop-up. Going to the launcher logs an event, opens the
 * launcher load screen with the hasWallpaper extra and finishes this activity; dismissing only
 * sets markAllowed.
 */
package com.bp.activity;

import android.content.Intent;

import com.bp.launcher.activity.LoadActivity;
import com.bp.util.Analytics;
import com.bp.widget.PopRecommLauncher;

class LauncherPopListener implements PopRecommLauncher.LauncherRecommPopListener {
    final ActMainActivityNoEmoji activity;

    final boolean hasWallpaper;

    LauncherPopListener(ActMainActivityNoEmoji activity, boolean hasWallpaper) {
        this.activity = activity;
        this.hasWallpaper = hasWallpaper;
    }

    public void onGoLauncher() {
        Analytics.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 0L);
        Intent intent = new Intent(this.activity, LoadActivity.class);
        intent.putExtra("hasWallpaper", this.hasWallpaper);
        this.activity.startActivity(intent);
        // Finishing right after starting the next screen drops this one from the back stack.
        this.activity.finish();
    }

    public void onDismiss() {
        this.activity.markAllowed = true;
    }
}
