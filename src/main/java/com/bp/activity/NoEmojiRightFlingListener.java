/*
 * Hides the no-emoji activity's classify panel when MoreContainer reports a slide to the right.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class NoEmojiRightFlingListener implements MoreContainer.OnRightFling {
    final ActMainActivityNoEmoji activity;

    NoEmojiRightFlingListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideRight() {
        this.activity.hideClassify();
    }
}
