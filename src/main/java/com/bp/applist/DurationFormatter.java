/*
 * Formats a millisecond duration as minutes and zero-padded seconds; for example, 125000 gives
 * 2:05.
 */
package com.bp.applist;

import java.util.Locale;

public class DurationFormatter {

    /** Milliseconds as m:ss. */
    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
