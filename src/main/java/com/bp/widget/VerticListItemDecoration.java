/*
 * Reserves a fixed gap below each item of a list by setting only the bottom item offset, which is
 * converted from dp to pixels once, when the decoration is built.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap (in dp) below every item of a vertical list.
 */
public class VerticListItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticListItemDecoration(Context context, int spaceDp) {
        // The cast truncates to whole pixels, so 5 dp at a density of 1.5 gives 7 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
