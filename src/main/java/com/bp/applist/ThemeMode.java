/*
 * Three theme modes: normal, inverse and off.
 */
package com.bp.applist;

public enum ThemeMode {
	Normal,
	Inverse,
	Off
}
