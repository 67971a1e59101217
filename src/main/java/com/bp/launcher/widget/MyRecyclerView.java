/*
 * A RecyclerView that reports through HorizontallyScrollable whether it can still scroll right;
 * its three constructors only pass their arguments on.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView implements HorizontallyScrollable {
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }
    @Override
    public boolean canScrollRight() {
        // Direction 1 means positive horizontal scrolling, toward content on the right.
        return canScrollHorizontally(1);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
