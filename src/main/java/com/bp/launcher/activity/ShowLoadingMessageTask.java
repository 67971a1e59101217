/*
 * Creates the detail screen's non-cancelable loading dialog on first use and reuses it afterwards,
 * so repeated calls only change the message and show the dialog again.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;

/**
 * Shows the detail screen's loading dialog with a message, on the UI thread.
 */
class ShowLoadingMessageTask implements Runnable {
    final WallpaperDetailActivity activity;
    final String message;

    ShowLoadingMessageTask(WallpaperDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Created once; setCancelable(false) stops the back key from dismissing it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new ProgressDialog(activity);
            activity.loadingDialog.setCancelable(false);
        }
        activity.loadingDialog.setMessage(message);
        activity.loadingDialog.show();
    }
}
