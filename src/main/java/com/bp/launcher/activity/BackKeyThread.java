/*
 * Background thread that injects a Back key press and release through Instrumentation.
 */
package com.bp.launcher.activity;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

class BackKeyThread extends Thread {

    final PullDownActivity activity;

    BackKeyThread(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // sendKeyDownUpSync blocks and cannot be called from the main thread, hence the separate
        // thread. Any failure is only logged.
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Exception e) {
            Log.e("Exception when onBack", e.toString());
        }
    }
}
