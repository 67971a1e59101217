/*
 * Stores the dismissal time in milliseconds under POP_MARK_DISMISSTIME in preferences when the
 * pop-up closes, and sets the activity's markShown flag once the pop-up has been shown.
 */
package com.bp.activity;

import android.util.Log;

import com.bp.callback.PopDismissCallback;
import com.bp.util.PrefsUtil;

class PopDismissListener implements PopDismissCallback {
    final ActMainActivity activity;

    PopDismissListener(ActMainActivity activity) {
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
