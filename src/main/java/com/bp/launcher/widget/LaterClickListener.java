/*
 * A click handler tied to one VersionUpdateDialog; a click only dismisses that dialog and starts
 * nothing else.
 */
package com.bp.launcher.widget;

import android.view.View;

/**
 * Closes the update prompt.
 */
class LaterClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    LaterClickListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
