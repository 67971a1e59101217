/*
 * Runnable that calls the no-emoji activity's checkVersion() when run.
 */
package com.bp.activity;

class NoEmojiUpdateRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    NoEmojiUpdateRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkVersion();
    }
}
