package com.bp.launcher.callback;

import com.bp.launcher.model.App;

import java.util.List;

/**
 * Told the whole app list after each load; returning true removes it (it fires once).
 */
public interface AppChecker {
    /**
     * Returning false keeps the checker registered for the next load.
     */
    boolean matches(List<App> apps);
}
