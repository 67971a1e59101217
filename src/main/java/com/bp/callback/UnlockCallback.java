package com.bp.callback;

/**
 * Told by RewardAdManager what became of the rewarded video that unlocks a wallpaper.
 */
public interface UnlockCallback {
    void onStartLoad();

    void onWaitingForAd();

    void onRewarded();

    void onAdLeftApplication();

    /**
     * rewarded tells whether the reward was earned before the video closed.
     */
    void onAdClosed(boolean rewarded);

    void onFailed(int errorCode);

    void onAdOpened();

    void onAdLoaded();

    void onRequestFinished();
}
