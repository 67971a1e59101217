package com.bp.model;

/**
 * A quick-launch slot: the slot index and the package it opens. Ordered by index.
 */
public class QuicAppModle implements Comparable<QuicAppModle> {
    public int index;
    public String pkgName;

    @Override
    public int compareTo(QuicAppModle other) {
        return Integer.compare(index, other.index);
    }
}
