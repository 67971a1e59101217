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
     * Any event on this item is passed on as a dialog confirmation.
     */
    @Override
    public void onClick(@NonNull MaterialDialog item, @NonNull DialogAction event) {
        activity.getLauncherController().onDialogConfirmed();
    }
}
