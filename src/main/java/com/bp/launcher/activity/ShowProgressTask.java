/*
 * Shows the activity's shared progress dialog with a message. The dialog is created on first use
 * as a spinner that neither the back key nor an outside touch can cancel.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

class ShowProgressTask implements Runnable {
    final LauncherBaseActivity activity;
    final String message;

    ShowProgressTask(LauncherBaseActivity instance, String message) {
        this.activity = instance;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog == null) {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
            }
            if (activity.progressDialog != null) {
                // A visible dialog is dismissed before being shown again; a null or empty message
                // keeps whatever text was set before.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(message)) {
                    activity.progressDialog.setMessage(message);
                }
            }
            activity.progressDialog.show();
        } catch (Exception e) {
            // Failures while creating or showing the dialog are printed and ignored.
            e.printStackTrace();
        }
    }
}
