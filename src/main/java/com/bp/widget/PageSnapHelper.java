package com.bp.widget;

/**
 * The main screen's wallpaper pager: one page per wallpaper.
 */
public class PageSnapHelper extends SnapHelper {
}
