package com.bp.listener;

/**
 * Told when a popup shows.
 */
public interface PopupStateListener {
    void onShow();
}
