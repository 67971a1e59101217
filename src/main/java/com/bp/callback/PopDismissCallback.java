package com.bp.callback;

/**
 * Told when a pop-up is shown and when it is dismissed.
 */
public interface PopDismissCallback {
    void onDismiss();

    /**
     * onDismiss is the matching call when the pop-up goes away.
     */
    void onShown();
}
