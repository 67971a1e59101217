package com.bp.util;

import com.bp.tracker.EventTracker;

/**
 * The screens' analytics front: every event goes to the app's own tracker.
 */
public class Analytics {

    /**
     * Nothing is checked or dropped here; every call reaches the tracker.
     */
    public static void logEvent(String category, String action, String label, long value) {
        EventTracker.trackEvent(category, action, label, value);
    }
}
