package com.bp.listener;

/**
 * Told when a popup shows and when it is dismissed.
 */
public interface PopupStateListener {
    /**
     * Called when the popup appears; onDismiss follows when it goes.
     */
    void onShow();

    void onDismiss();
}
