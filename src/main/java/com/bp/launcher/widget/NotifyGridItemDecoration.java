/*
 * Spaces grid items: every item gets a top gap except those at positions below the span count, and
 * single-span items in span 0 or 1 get half the column gap on their inner side. Other layout
 * managers get only the top gap.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NotifyGridItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int columnSpace;

    public NotifyGridItemDecoration(Context context, int topSpace, int columnSpace) {
        // Both gaps arrive in dp and are kept in pixels.
        this.topSpace = com.bp.applist.DensityUtil.dpToPx(topSpace);
        this.columnSpace = com.bp.applist.DensityUtil.dpToPx(columnSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.top = topSpace;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanSize = spanSizeLookup.getSpanSize(position);
            int spanCount = gridLayoutManager.getSpanCount();

            // With two columns, positions 0 and 1 get no top gap.
            if (position < spanCount) {
                outRect.top = 0;
            }
            // Only single-span items get side gaps: span 0 gets the right half and span 1 the left
            // half, so a 16 px gap splits 8 + 8 between two columns.
            if (spanSize == 1) {
                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                if (spanIndex == 0) {
                    outRect.right = columnSpace / 2;
                }
                if (spanIndex == 1) {
                    outRect.left = columnSpace / 2;
                }
            }
        }
    }
}
