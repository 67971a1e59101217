package com.bp.launcher.callback;

import com.bp.launcher.model.App;

import java.util.List;

/**
 * Told the newly installed apps after a load; returning true removes it (it fires once).
 */
public interface AppFilter {
    /**
     * Gets only the apps new since the previous load; returning false keeps it waiting.
     */
    boolean matches(List<App> apps);
}
