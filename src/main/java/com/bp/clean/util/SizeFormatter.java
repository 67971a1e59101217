package com.bp.clean.util;

import java.util.Locale;

/**
 * Byte counts for display as a value and its unit.
 */
public class SizeFormatter {

    /** For example 1536 gives {"1.5", "KB"}. */
    public static String[] formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Stops at GB, so 2 TB shows as 2048.0 GB. Negative sizes stay in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Byte counts show as whole numbers, and larger units show with one decimal place.
        String text = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.1f", value);
        return new String[]{text, units[unit]};
    }
}
