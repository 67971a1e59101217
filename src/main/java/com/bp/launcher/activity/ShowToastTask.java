/*
 * Shows a toast with the stored text and duration on the given activity when run, for posting to
 * the UI thread as a Runnable.
 */
package com.bp.launcher.activity;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final LauncherBaseActivity activity;
    final CharSequence message;
    final int duration;

    ShowToastTask(LauncherBaseActivity instance, CharSequence message, int duration) {
        this.activity = instance;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, duration).show();
    }
}
