/*
 * Closes the given VersionUpdateDialog when the view this listener is attached to is clicked.
 */
package com.bp.launcher.widget;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    DialogDismissClickListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
