/*
 * Handles the buttons of the exit-recommend dialog. Cancel finishes the no-emoji activity, and
 * download logs an event and opens the recommended app's page.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;
import com.bp.widget.ExitRecomDialog;

class NoEmojiExitRecomListener implements ExitRecomDialog.PopListener {
    final ActMainActivityNoEmoji activity;
    final RecommdModel recommend;

    NoEmojiExitRecomListener(ActMainActivityNoEmoji activity, RecommdModel recommdModel) {
        this.activity = activity;
        this.recommend = recommdModel;
    }

    @Override
    public void onCancelClick() {
        this.activity.finish();
    }

    @Override
    public void onDownloadClick() {
        // With a null recommendation the download button does nothing. The analytics label is this
        // app's own package, not the recommended one.
        if (this.recommend != null) {
            Analytics.logEvent("LWP_MainPage", "ExitRecomClick", this.activity.getPackageName(), 0L);
            AppUtils.openAppPage(this.activity, this.recommend.pkgName);
        }
    }
}
