package com.bp.clean.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IoUtils {

    /** Closes a stream, ignoring null and errors on close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Errors on close are dropped, so use this only where a failed close needs no
            // handling.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
