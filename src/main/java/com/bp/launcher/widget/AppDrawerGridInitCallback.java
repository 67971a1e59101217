package com.bp.launcher.widget;

/**
 * The drawer's app list callback, registered once the drawer has its first layout.
 */
class AppDrawerGridInitCallback extends AppListCallback {

    /**
     * Passes on the grid held by the layout listener that registers this callback.
     */
    AppDrawerGridInitCallback(AppDrawerGridLayoutListener listener) {
        super(listener.grid);
    }
}
