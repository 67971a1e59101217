/*
 * Gives grid items dp-sized gaps: every item gets a top gap, one-span cells get a left gap plus a
 * right gap when in the last column, and two-span cells get gaps on both sides.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerSize;
    private int spanCount;

    public DividerGridItemDecoration(Context context, int dividerSize,int spanCount) {

        // The dp value is converted to pixels once here, so getItemOffsets works in pixels.
        this.dividerSize = DensityUtil.dpToPx(dividerSize);
        this.spanCount =spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = dividerSize;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view); // item position
        if (layoutManager instanceof GridLayoutManager) {
           GridLayoutManager gridLayoutManager =(GridLayoutManager) layoutManager;
           GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
           int spanSize=spanSizeLookup.getSpanSize(position);
            int spanCount=gridLayoutManager.getSpanCount();
          // Span sizes other than 1 and 2 keep only the top gap; a two-span item at position 0
          // loses even that.
          if(spanSize==2){
              outRect.left=outRect.right=dividerSize;
              if (position==0){
                  outRect.top=0;
              }
          } else if(spanSize==1) {
              int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
              outRect.left = dividerSize;
              // The test uses the constructor's span count, not the manager's; with 3 columns,
              // spanIndex 2 gives (2+1)%3 == 0, so only the third column adds a right gap and
              // outer edges match inner gaps.
              if ((spanIndex + 1) % this.spanCount == 0) {
                  outRect.right = dividerSize;
              }
          }
        }
    }
}
