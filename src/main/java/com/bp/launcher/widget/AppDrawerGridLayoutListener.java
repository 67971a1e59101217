package com.bp.launcher.widget;

import android.view.ViewTreeObserver;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.applist.DensityUtil;

class AppDrawerGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final AppDrawerGrid grid;

    AppDrawerGridLayoutListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run once, on the first layout pass where the grid has a
        // real width.
        grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AppDrawerGrid.gridWidth = grid.getWidth();
        AppDrawerGrid.padding = DensityUtil.dpToPx(20.0F);

        // The app list callback is registered only after the static width and padding are
        // set.
        ServiceLocator.getAppListManager().addFilterCallback(new AppDrawerGridInitCallback(this));
    }
}
