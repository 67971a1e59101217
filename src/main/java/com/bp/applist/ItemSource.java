/*
 * Where a dragged item came from: desktop, drawer or search. The value is passed along with the
 * item to the drag controller.
 */
package com.bp.applist;

public enum ItemSource {
	DESKTOP,
	DRAWER,
	SEARCH
}
