/*
 * Holds one cached thread pool that all background tasks of the app share.
 */
package com.bp.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPool {

    /**
     * A cached pool starts threads as tasks arrive, reuses idle ones and has no upper bound on
     * their number.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
