/*
 * Click handler that closes its ThemeListActivity through finishWithAnimation rather than a plain
 * finish.
 */
package com.bp.launcher.activity;

import android.view.View;

class ThemeListClickListener implements View.OnClickListener {
    final ThemeListActivity activity;

    ThemeListClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithAnimation();
    }
}
