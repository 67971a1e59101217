package com.bp.launcher.activity;

import com.bp.util.Logger;
import com.google.android.gms.ads.AdListener;

/**
 * Logs the splash interstitial's events; its a() callback sends LoadActivity home.
 */
class LoadAdListener extends AdListener {

    private final LoadActivity activity;

    LoadAdListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        Logger.info("ads --> onAdClosed");
        // This is the path home after the ad is shown, matching the branch in AppLoadCallback.
        this.activity.goToHome();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed load does not go home here, so another path has to do it.
        Logger.info("ads --> onAdFailedToLoad：" + errorCode);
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
        super.d();
        Logger.info("ads --> onAdLoaded");
    }

    @Override
    public void e() {
        super.e();
        Logger.info("ads --> onAdOpened");
    }

    @Override
    public void o() {
        super.o();
        Logger.info("ads --> onAdClicked");
    }

}
