/*
 * Puts a gap to the left of each item in a horizontal row except the first, so gaps appear only
 * between items.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerVerticalLeft extends RecyclerView.ItemDecoration {


    private int dividerWidth;
    public DividerVerticalLeft(float dividerWidth) {
        // The width is used as pixels with no dp conversion, and the cast drops the fraction: 2.9f
        // becomes 2 px.
        this.dividerWidth = (int) dividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        outRect.left = dividerWidth;
       int viewPosition = layoutManager.getPosition(view);
        if (viewPosition == 0)
            outRect.left = 0;
    }
}
