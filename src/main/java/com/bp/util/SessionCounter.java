package com.bp.util;

/**
 * Number of events sent in this process; each event carries it as its index.
 */
public class SessionCounter {
    /**
     * Plain static field; it starts at 0 in every process.
     */
    public static int count;
}
