package com.bp.launcher.activity;

import com.google.android.gms.ads.AdListener;

class LuckyBoxAdListener extends AdListener {

    final LuckyBoxActivity activity;

    LuckyBoxAdListener(LuckyBoxActivity activity) {

        this.activity = activity;
    }

    /**
     * After this callback the ad is marked not ready and a new interstitial is requested straight
     * away.
     */
    @Override
    public void a() {
        super.a();
        activity.adReady = false;

        activity.loadInterstitialAd();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    /**
     * Only here is the ad marked ready; the super call is not made.
     */
    @Override
    public void d() {
        activity.adReady = true;
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
