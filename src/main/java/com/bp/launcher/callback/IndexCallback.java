package com.bp.launcher.callback;

/**
 * Receives the index picked in a dialog.
 */
public interface IndexCallback {
    /**
     * index counts from 0 in the order the dialog listed.
     */
    void onIndex(int index);
}
