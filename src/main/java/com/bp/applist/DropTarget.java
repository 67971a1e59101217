/*
 * The two named drop destinations, dock and desktop.
 */
package com.bp.applist;

public enum DropTarget {
	Dock,
	Desktop
}
