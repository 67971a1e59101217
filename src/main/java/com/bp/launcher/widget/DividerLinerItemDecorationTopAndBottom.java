/*
 * Gives each item a one-dp gap above it and, under a LinearLayoutManager, the last item a gap
 * below too, so a line appears at both ends and between every pair.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

public class DividerLinerItemDecorationTopAndBottom extends RecyclerView.ItemDecoration {
    /**
     * Held in pixels and public; getItemOffsets reads it on each call, so a changed value applies
     * to later layouts.
     */
    public int  dividerHeight =DensityUtil.dpToPx(1.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        outRect.top =  dividerHeight;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof  LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int dataSize =state.getItemCount();
            int pos = linearLayoutManager.getPosition(view);
            // state.getItemCount is the count for this layout pass; with 5 items only position 4
            // gets the bottom gap.
            if (pos == dataSize - 1) {
                outRect.bottom = dividerHeight;
            }
        }
    }
}
