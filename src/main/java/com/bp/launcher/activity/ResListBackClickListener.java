/*
 * Back button handler for the resource list screen; a click only closes the activity through
 * finishWithAnimation.
 */
package com.bp.launcher.activity;

import android.view.View;

class ResListBackClickListener implements View.OnClickListener {

    final ResListActivity activity;

    ResListBackClickListener(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
