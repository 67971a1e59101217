/*
 * Records when the pop-up is dismissed by storing the current time in milliseconds under
 * POP_MARK_DISMISSTIME in preferences. It sets markShown on the activity when the pop-up appears.
 */
package com.bp.activity;

import android.util.Log;

import com.bp.callback.PopDismissCallback;
import com.bp.util.PrefsUtil;

class NoEmojiPopDismissListener implements PopDismissCallback {
    final ActMainActivityNoEmoji activity;

    NoEmojiPopDismissListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        long currentTimeMillis = System.currentTimeMillis();
        PrefsUtil.putLong(this.activity, "POP_MARK_DISMISSTIME", currentTimeMillis);
        Log.i("onPopDismiss", "onPopDismiss: :" + currentTimeMillis);
    }

    public void onShown() {
        this.activity.markShown = true;
    }
}
