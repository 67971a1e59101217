/*
 * Relays rewarded video ad events to the manager's current UnlockCallback and keeps the manager's
 * flags in step. The rewarded flag is set when a reward is granted and read when the ad closes.
 * unlockRequested makes a freshly loaded ad show at once, or turns a failed load into a failure
 * report. Every close and every failed load starts a new load, so a next ad is always being
 * prepared.
 */
package com.bp.activity;

import com.bp.util.Logger;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardAdListener implements RewardedVideoAdListener {
    final RewardAdManager manager;

    RewardAdListener(RewardAdManager manager) {
        this.manager = manager;
    }

    public void onRewarded(RewardItem rewardItem) {
        Logger.info("RewardedVideoAd  -->onRewarded");
        this.manager.rewarded = true;
        if (this.manager.listener != null) {
            Logger.debug("unlockserver listener != null");
            this.manager.listener.onRewarded();
        } else {
            Logger.debug("unlockserver listener = null");
        }

    }

    public void onRewardedVideoAdLeftApplication() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoAdLeftApplication");
        if (this.manager.listener != null) {
            this.manager.listener.onAdLeftApplication();
        }

    }

    public void onRewardedVideoAdClosed() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoAdClosed");
        this.manager.loadAd();
        if (this.manager.listener != null) {
            // Close is reported first with the reward flag; a close without a reward is then also
            // reported as failure 1001.
            this.manager.listener.onAdClosed(this.manager.rewarded);
            if (!this.manager.rewarded) {
                this.manager.listener.onFailed(1001);
            }
        }

    }

    public void onRewardedVideoAdOpened() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoAdOpened");
        if (this.manager.listener != null) {
            this.manager.listener.onAdOpened();
        }

    }

    public void onRewardedVideoCompleted() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoCompleted");
    }

    public void onRewardedVideoAdLoaded() {
        if (this.manager.listener != null) {
            this.manager.listener.onAdLoaded();
        }

        Logger.info("RewardedVideoAd -->onRewardedVideoAdLoaded unLockRequest = " + this.manager.unlockRequested);
        // A show request that arrived while the ad was loading is served as soon as it is ready.
        // The flag is cleared so the same request does not show the ad again.
        if (this.manager.unlockRequested) {
            this.manager.rewardedVideoAd.show();
            this.manager.unlockRequested = false;
            if (this.manager.listener != null) {
                this.manager.listener.onRequestFinished();
            }
        }

    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.info("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errorCode);
        this.manager.adLoadFailed = true;
        // A pending show request ends here: the listener gets onRequestFinished and then failure
        // 1000.
        if (this.manager.unlockRequested) {
            this.manager.unlockRequested = false;
            if (this.manager.listener != null) {
                this.manager.listener.onRequestFinished();
                this.manager.listener.onFailed(1000);
            }
        }

        this.manager.loadAd();
    }

    public void onRewardedVideoStarted() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoStarted");
    }
}
