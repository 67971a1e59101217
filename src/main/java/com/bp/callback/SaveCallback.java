package com.bp.callback;

/**
 * Told whether setting a wallpaper succeeded.
 */
public interface SaveCallback {
    void onSetSucceeded();

    /**
     * Called instead of onSetSucceeded when the wallpaper could not be set.
     */
    void onSetFailed();
}
