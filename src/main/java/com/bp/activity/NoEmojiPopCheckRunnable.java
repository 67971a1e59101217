/*
 * Shows the mark popup only when more than getUnlockDurationMillis() has passed since the stored
 * POP_MARK_DISMISSTIME.
 */
package com.bp.activity;

import com.bp.util.PrefsUtil;

class NoEmojiPopCheckRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    NoEmojiPopCheckRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the key is absent it reads as 0, so the elapsed time equals the current epoch millis
        // and almost always exceeds the duration.
        if (System.currentTimeMillis() - PrefsUtil.getLong(this.activity, "POP_MARK_DISMISSTIME", 0L) > this.activity.getUnlockDurationMillis()) {
            this.activity.showMarkPopup();
        }
    }
}
