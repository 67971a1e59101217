// Stands in for AdMob's RewardedVideoAdListener (play-services-ads, not served): the rewarded video events.
package com.google.android.gms.ads.reward;

/**
 * Told by RewardedVideoAd what became of a load and a show.
 */
public interface RewardedVideoAdListener {

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();
}
