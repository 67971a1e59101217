/*
 * Separates stacked items by putting a gap of dividerHeight dp above each item except the first,
 * so nothing is added before the list starts.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

//horizontal divide
public class DividerHorizontal extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    public DividerHorizontal(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.top = DensityUtil.dpToPx(dividerHeight);
        int viewPosition = layoutManager.getPosition(view);
        // For example, dividerHeight 8 on a three-item list gives top gaps of 0, 8dp and 8dp.
        if (viewPosition == 0)
            outRect.top = 0;
    }
}
