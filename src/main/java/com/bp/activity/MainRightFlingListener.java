/*
 * Hides the main activity's classify panel when MoreContainer reports a slide to the right.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class MainRightFlingListener implements MoreContainer.OnRightFling {
    final ActMainActivity activity;

    MainRightFlingListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideRight() {
        this.activity.hideClassify();
    }
}
