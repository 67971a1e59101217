/*
 * Reacts to rewarded-video events for IconsActivity by writing flags and views back into that
 * activity. A failed or finished load is recorded in loadFailed or adReady. If the user has
 * already pressed unlock (unlockClicked), the same callback also acts at once, either showing the
 * ad or falling back to the apply button. Closing the ad always passes control to the activity's
 * unlockDiyResource.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.Logger;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class IconsRewardListener implements RewardedVideoAdListener {
    final IconsActivity activity;

    IconsRewardListener(IconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Logger.info("RewardedVideo -->  onRewarded");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.info("RewardedVideo -->  onRewardedVideoAdFailedToLoad");
        activity.loadFailed = true;
        // Only when unlock was already pressed is the user waiting on the loading dialog, so only
        // then is it closed and the apply button revealed in place of the unlock mask.
        if (activity.unlockClicked) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.unlockMask.setVisibility(View.GONE);
            activity.applyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.info("RewardedVideo -->  onRewardedVideoCompleted");
        activity.playEnded = true;
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.info("RewardedVideo -->  onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.info("RewardedVideo -->  onRewardedVideoAdLeftApplication");
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.info("RewardedVideo -->  onRewardedVideoAdClosed");
        activity.unlockDiyResource();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info("RewardedVideo -->  onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.info("RewardedVideo -->  onRewardedVideoAdLoaded");
        activity.adReady = true;
        // If unlock was pressed before the ad arrived, the ad is shown right away; otherwise only
        // adReady records that it is ready.
        if (activity.unlockClicked) {
            activity.rewardAd.show();
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
