package com.bp.launcher.activity;

import androidx.annotation.NonNull;

class HomeItemListener implements b.a.a.l.j {

    final HomeActivity activity;

    HomeItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any event on this item is passed on as a dialog confirmation.
     */
    @Override
    public void a(@NonNull b.a.a.l item, @NonNull b.a.a.c_2 event) {
        activity.getLauncherController().onDialogConfirmed();
    }
}
