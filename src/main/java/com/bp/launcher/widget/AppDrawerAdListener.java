package com.bp.launcher.widget;

import android.view.View;

class AppDrawerAdListener extends com.google.android.gms.ads.AdListener {

    final AppDrawerGrid grid;

    AppDrawerAdListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        grid.adLoaded = true;
        // reveal the ad view only while its container is shown
        if(grid.adLayout.getVisibility() == View.VISIBLE){
            grid.adView.setVisibility(View.VISIBLE);
        }
    }
}
