package com.bp.launcher.callback;

/**
 * Receives the text entered in a dialog.
 */
public interface StringCallback {
    /**
     * Called only on OK, with the text as typed, which may be empty.
     */
    void onString(String value);
}
