/*
 * Gives every RecyclerView item equal left and right offsets, converted from dp to pixels once at
 * construction.
 */
package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

public class BannerDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;

    public BannerDecoration(int horizontalSpace) {
        this.horizontalSpace = DensityUtil.dpToPx(horizontalSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbours each add this offset, so with 8 dp the gap between two items is 16 dp.
        outRect.right = horizontalSpace;
        outRect.left = horizontalSpace;
    }
}
