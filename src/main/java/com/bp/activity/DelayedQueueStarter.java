/*
 * Defers the download-queue step by 100 ms on the activity's delay handler instead of running it
 * at once.
 */
package com.bp.activity;

class DelayedQueueStarter implements Runnable {
    final ActMainActivity activity;

    DelayedQueueStarter(ActMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.delayHandler.postDelayed(new DownloadQueueRunnable(this), 100L);
    }
}
