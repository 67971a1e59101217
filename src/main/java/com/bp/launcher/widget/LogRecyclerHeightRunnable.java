/*
 * Logs the drawer grid's recycler view height at the moment this runs, so it reflects whatever
 * layout has happened by then.
 */
package com.bp.launcher.widget;

import com.bp.util.Logger;

class LogRecyclerHeightRunnable implements Runnable{

    final AppDrawerGrid grid;

    LogRecyclerHeightRunnable(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        Logger.info("_recyclerView height : " + grid.recyclerView.getHeight());
    }
}
