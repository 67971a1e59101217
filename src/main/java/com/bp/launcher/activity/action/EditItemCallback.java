package com.bp.launcher.activity.action;

import com.bp.launcher.callback.StringCallback;

/**
 * Hands the text entered in ViewUtils.showEditDialog on to the caller's callback.
 */
class EditItemCallback implements StringCallback {
    final ItemLauncherImpl launcher;
    final StringCallback callback;

    EditItemCallback(ItemLauncherImpl launcher, StringCallback callback) {
        this.launcher = launcher;
        this.callback = callback;
    }

    @Override
    public void onString(String value) {
        // Passes the text on unchanged, including an empty one.
        callback.onString(value);
    }
}
