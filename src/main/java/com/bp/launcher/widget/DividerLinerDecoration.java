/*
 * Pads items under any LinearLayoutManager, grids included since GridLayoutManager extends it, by
 * dividerSize dp left and right; in vertical orientation each item also gets a bottom gap and only
 * the first a top gap, so gaps between items are single rather than doubled.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

public class DividerLinerDecoration extends RecyclerView.ItemDecoration {
    private int dividerSize;
    private int orientation;

    public DividerLinerDecoration(int dividerSize, int orientation) {
        this.dividerSize = dividerSize;
        this.orientation =orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {

            // The orientation is the one given to the constructor, not read from the manager;
            // other layout managers get no offsets at all.
            if(orientation==LinearLayoutManager.VERTICAL) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil.dpToPx(dividerSize);
                }
                outRect.bottom = DensityUtil.dpToPx(dividerSize);

            }
            outRect.left = DensityUtil.dpToPx(dividerSize);
            outRect.right = DensityUtil.dpToPx(dividerSize);
        }
    }
}
