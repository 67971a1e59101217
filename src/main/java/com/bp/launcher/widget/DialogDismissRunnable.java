/*
 * Closes the given VersionUpdateDialog when run, for example from a delayed post.
 */
package com.bp.launcher.widget;

class DialogDismissRunnable implements Runnable {
    final VersionUpdateDialog dialog;

    DialogDismissRunnable(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
