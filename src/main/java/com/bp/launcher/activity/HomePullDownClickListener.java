/*
 * Opens PullDownActivity on click, with a scene transition on Lollipop and newer and a plain start
 * on older versions.
 */
package com.bp.launcher.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class HomePullDownClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomePullDownClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.pullDownEnabled) {
            return;
        }
        // Cleared before the activity starts, so further taps do nothing until the flag is set
        // true again.
        this.activity.pullDownEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity.startActivity(new Intent(this.activity, PullDownActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle());
        } else {
            this.activity.startActivity(new Intent(this.activity, PullDownActivity.class));
        }
    }
}
