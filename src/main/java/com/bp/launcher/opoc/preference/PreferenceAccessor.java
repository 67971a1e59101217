package com.bp.launcher.opoc.preference;

/**
 * Marks a settings store keyed by K whose setters return T.
 */
public interface PreferenceAccessor<K, T> {
}
