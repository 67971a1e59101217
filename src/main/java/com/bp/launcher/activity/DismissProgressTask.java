/*
 * Closes the activity's shared progress dialog when run, doing nothing if none was created or it
 * is already hidden.
 */
package com.bp.launcher.activity;

class DismissProgressTask implements Runnable {
    final LauncherBaseActivity activity;

    DismissProgressTask(LauncherBaseActivity instance) {
        this.activity = instance;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
