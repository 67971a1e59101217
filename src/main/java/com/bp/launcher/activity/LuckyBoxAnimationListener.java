/*
 * Tracks the lucky box roll animation. rolling is set when it starts. When it ends a result is
 * shown, the counter advances, rolling is cleared and the go button is enabled again.
 */
package com.bp.launcher.activity;

import android.view.animation.Animation;

import com.bp.BpApplication;

class LuckyBoxAnimationListener implements Animation.AnimationListener {

    final LuckyBoxActivity activity;

    LuckyBoxAnimationListener(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only a count of 0 gives showResult(false), so with counts 0, 1, 2 one roll in every
        // three shows false and two show true.
        if (BpApplication.sLaunchCount == 0) {
            activity.showResult(false);
        } else {
            activity.showResult(true);
        }

        // counter cycles through 0, 1, 2
        BpApplication.sLaunchCount++;
        BpApplication.sLaunchCount %= 3;

        activity.rolling = false;
        activity.goImage.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.rolling = true;
    }

}
