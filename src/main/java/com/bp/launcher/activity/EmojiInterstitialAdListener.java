package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

class EmojiInterstitialAdListener extends AdListener {

    final EMOJListActivity activity;

    EmojiInterstitialAdListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        // The content is shown again when the interstitial closes.
        activity.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // The interstitial is shown as soon as it loads.
        activity.interstitialAd.e();
    }

    @Override
    public void e() {
        super.e();
        Logger.debug(" wallpaper inter ad open \uff01");
    }

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // On a load failure the content is shown so the screen is not left blank.
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
