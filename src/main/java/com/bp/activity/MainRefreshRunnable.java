/*
 * Runnable that calls the main activity's checkVersion() when run.
 */
package com.bp.activity;

class MainRefreshRunnable implements Runnable {
    final ActMainActivity activity;

    MainRefreshRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkVersion();
    }
}
