/*
 * Drives the rewarded-video unlock in WallpaperDetailActivity, using a progress dialog supplied by
 * the caller. A loaded ad closes the dialog and is shown, and the start time is stored in
 * unlockStartTime. Completion and closing both call checkUnlock, with completion setting
 * rewardEarned first. A failed load closes the dialog, hides the preview and reveals the apply
 * button.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class WallpaperRewardListener implements RewardedVideoAdListener {
    final WallpaperDetailActivity activity;
    final ProgressDialog progressDialog;

    WallpaperRewardListener(WallpaperDetailActivity instance, ProgressDialog progressDialog) {
        this.activity = instance;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Logger.info("RewardedVideoAd  --> onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.error("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errorCode);
        progressDialog.dismiss();
        activity.previewRoot.setVisibility(View.GONE);
        activity.applyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoCompleted() {
        activity.rewardEarned = true;
        // Completion and closing each call checkUnlock, so it can run twice for one ad.
        activity.checkUnlock();
    }

    @Override
    public void onRewardedVideoStarted() {
        // Stored as milliseconds since the epoch, from the system clock.
        activity.unlockStartTime = System.currentTimeMillis();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        progressDialog.dismiss();
        activity.previewRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.checkUnlock();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.info("RewardedVideoAd  -->onRewardedVideoAdLoaded");
        progressDialog.dismiss();
        // The ad is shown only if the SDK reports it loaded at this moment.
        if (activity.rewardedAd.isLoaded()) {
            activity.rewardedAd.show();
        }
    }

}
