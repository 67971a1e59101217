/*
 * Lets the Back key on a dialog cancel the activity's pending unlock request. Returning false
 * leaves the key unconsumed, so the dialog still handles Back as usual.
 */
package com.bp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainKeyBackListener implements DialogInterface.OnKeyListener {
    final ActMainActivity activity;

    MainKeyBackListener(ActMainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.unlockManager.cancelRequest();
        }

        return false;
    }
}
