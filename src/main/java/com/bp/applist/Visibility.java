package com.bp.applist;

/**
 * A two-state visibility flag, hidden or visible.
 */
public enum Visibility {
	Hidden,
	Visible
}
