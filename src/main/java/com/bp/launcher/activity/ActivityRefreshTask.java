/*
 * Runnable that calls loadDesktop on the LoadActivity it was built with, so a desktop reload can
 * be posted and run later.
 */
package com.bp.launcher.activity;

class ActivityRefreshTask implements Runnable {

    private final LoadActivity activity;

    ActivityRefreshTask(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadDesktop();
    }
}
