/*
 * Broadcast receiver that logs the received action and then closes its ThemeListActivity with
 * finishWithAnimation, whatever the action is.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ThemeListReceiver extends BroadcastReceiver {
    final ThemeListActivity activity;

    ThemeListReceiver(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ThemeList:", intent.getAction());
        this.activity.finishWithAnimation();
    }
}
