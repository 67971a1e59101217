package com.bp.launcher.activity;

/**
 * Shows the unpacked icons and hides the loading dialog, on the UI thread.
 */
class RefreshListTask implements Runnable {
    final IconUnzipListener listener;

    RefreshListTask(IconUnzipListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the UI thread after the file list was refilled; the adapter reads that list
        // directly.
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.dismissLoading();
    }
}
