package com.bp.launcher.widget;

import android.view.View;

import com.bp.util.AppUtils;

/**
 * Closes the update prompt and opens this app's store page.
 */
class UpdateNowClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    UpdateNowClickListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The store page is for this app's own package, read from the dialog's context.
        AppUtils.openAppPage(dialog.context, dialog.context.getPackageName());
    }
}
