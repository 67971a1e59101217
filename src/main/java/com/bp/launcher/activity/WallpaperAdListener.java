package com.bp.launcher.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the category screen's banner row once the banner has loaded.
 */
class WallpaperAdListener extends AdListener {

    final WallPaperCategoryActivity activity;
    final LinearLayout adParent;

    WallpaperAdListener(WallPaperCategoryActivity activity, LinearLayout adParent) {
        this.activity = activity;
        this.adParent = adParent;
    }

    @Override
    public void onAdLoaded() {
        // The super call is kept first; a failed load leaves the row hidden.
        super.onAdLoaded();
        // The ad row stays hidden until the banner has loaded.
        adParent.setVisibility(View.VISIBLE);
    }
}
