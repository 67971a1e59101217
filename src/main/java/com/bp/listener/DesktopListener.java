package com.bp.listener;

/**
 * Told when the desktop page is shown or left.
 */
public interface DesktopListener {
    /**
     * Called when the desktop page becomes the page shown.
     */
    void onDesktopShown();

    void onDesktopHidden();
}
