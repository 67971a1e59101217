// Stands in for AdMob's InterstitialAd (play-services-ads, not served): loads answer no fill unless MobileAds.testFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A loaded one, when shown, opens and closes at once: it has nothing to show.
 */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The unit id names the ad on the ad server, which isn't here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This loads with no unit id set, unlike AdMob's InterstitialAd, which throws
     * IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = MobileAds.testFill;
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Does nothing unless loaded; a loaded ad is used up by showing it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener shownListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onAdOpened();
                shownListener.onAdClosed();
            }
        });
    }
}
