package com.bp.launcher.activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class HomeItemListener implements MaterialDialog.SingleButtonCallback {

    final HomeActivity activity;

    HomeItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A click on the dialog's button is passed on as a dialog confirmation.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.getLauncherController().onDialogConfirmed();
    }
}
