/*
 * Formats the current local time as year-month-day hours:minutes:seconds.
 */
package com.bp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getCurrentTime() {
        // Locale.US keeps the digits ASCII on any device locale, and a new formatter per call
        // shares no state between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
