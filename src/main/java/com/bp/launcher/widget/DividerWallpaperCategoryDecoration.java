package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

/**
 * Spacing of the two-column store grids: outerSize dp at the grid's edges, innerSize dp between
 * the columns and below each row. Items spanning the row (ads) get the outer gap on both sides.
 */
public class DividerWallpaperCategoryDecoration extends RecyclerView.ItemDecoration {
    private int outerSize;
    private int innerSize;

    public DividerWallpaperCategoryDecoration(int outerSize, int innerSize) {
        // Both sizes are converted from dp to pixels once, here.
        this.outerSize = DensityUtil.dpToPx(outerSize);
        this.innerSize = DensityUtil.dpToPx(innerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = innerSize;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Layouts other than a grid get only the gap below each item.
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, keeps only the gap below
        // it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = grid.getSpanCount();
        int spanSize = grid.getSpanSizeLookup().getSpanSize(position);
        int spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        // Edge columns get the outer gap, and each side of an inner edge gets half the inner gap.
        // With innerSize 8dp that makes 4 + 4 = 8dp between the columns. An item spanning the row
        // meets both tests and gets the outer gap on both sides.
        outRect.left = spanIndex == 0 ? outerSize : innerSize / 2;
        outRect.right = spanIndex + spanSize >= spanCount ? outerSize : innerSize / 2;
    }
}
