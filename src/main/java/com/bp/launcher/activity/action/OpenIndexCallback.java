package com.bp.launcher.activity.action;

import com.bp.launcher.callback.IndexCallback;

/**
 * Hands the index picked in ViewUtils.openIndex on to the caller's callback.
 */
class OpenIndexCallback implements IndexCallback {
    final ItemLauncherImpl launcher;
    final IndexCallback callback;

    OpenIndexCallback(ItemLauncherImpl launcher, IndexCallback callback) {
        this.launcher = launcher;
        this.callback = callback;
    }

    @Override
    public void onIndex(int index) {
        // Passes the index on unchanged.
        callback.onIndex(index);
    }
}
