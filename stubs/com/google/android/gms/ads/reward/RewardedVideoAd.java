// Stands in for AdMob's RewardedVideoAd (play-services-ads, not served): loads answer no fill unless MobileAds.testFill is set; nothing rewards unless MobileAds.testReward is set.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * A rewarded video. A loaded one, when shown, opens and starts; it is watched to its end and
 * pays MobileAds.testReward when a test set one, and then closes.
 */
public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** The unit id names the ad on the ad server, which isn't here. */
    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // The result comes from the test flag after a delay, where AdMob asks its ad
                // server.
                loaded = MobileAds.testFill;
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; a loaded video is used up by showing it. */
    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        final RewardedVideoAdListener shownListener = listener;
        final RewardItem reward = MobileAds.testReward;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shownListener.onRewardedVideoAdOpened();
                shownListener.onRewardedVideoStarted();
                // With no test reward, the video closes without completed or rewarded events.
                if (reward != null) {
                    shownListener.onRewardedVideoCompleted();
                    shownListener.onRewarded(reward);
                }
                shownListener.onRewardedVideoAdClosed();
            }
        });
    }

    /** Nothing plays, so there is nothing to pause. */
    public void pause(Context context) {
    }

    /** Nothing plays, so there is nothing to resume. */
    public void resume(Context context) {
    }

    /** Drops the listener: a destroyed ad reports nothing more. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
