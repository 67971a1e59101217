package com.bp.model;

import com.bp.launcher.model.App;

/**
 * A quick-launch slot: the slot index, the package it opens and its app once loaded. Ordered by index.
 */
public class QuicAppModle implements Comparable<QuicAppModle> {
    public int index;
    public String pkgName;
    /** The installed app of pkgName, found when the app list loads; not saved. */
    public transient App app;

    @Override
    public int compareTo(QuicAppModle other) {
        // Integer.compare avoids the overflow a subtraction could hit with extreme indexes.
        return Integer.compare(index, other.index);
    }
}
