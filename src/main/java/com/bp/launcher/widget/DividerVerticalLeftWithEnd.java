/*
 * Spaces a horizontal row with leftSize dp before each item except the first, and rightSize dp
 * after the last item only.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

//add margin to start and end of divider
public class DividerVerticalLeftWithEnd extends RecyclerView.ItemDecoration {

    private int leftSize;
    private int rightSize;

    public DividerVerticalLeftWithEnd(int leftSize, int rightSize) {
        this.leftSize = leftSize;
        this.rightSize = rightSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        outRect.left = DensityUtil.dpToPx(leftSize);

        // With a single item, position 0 is both first and last, so that item gets no left gap but
        // does get the right end gap.
        if (layoutManager.getPosition(view) == 0)
            outRect.left = 0;

        // The adapter's item count decides which position is last, so the RecyclerView must have
        // an adapter set.
        if (layoutManager.getPosition(view) == parent.getAdapter().getItemCount() - 1)
            outRect.right = DensityUtil.dpToPx(rightSize);
    }
}
