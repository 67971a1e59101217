/*
 * Keeps a PullDownActivity view in fullscreen by restoring its saved flags whenever the system
 * reports the fullscreen flag cleared.
 */
package com.bp.launcher.activity;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final PullDownActivity activity;
    final View view;
    final int flags;

    SystemUiVisibilityListener(PullDownActivity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // reapply the flags once the system bars come back
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // flags is the full set given at construction, so every flag in it is applied again,
            // not only FULLSCREEN.
            view.setSystemUiVisibility(flags);
        }
    }
}
