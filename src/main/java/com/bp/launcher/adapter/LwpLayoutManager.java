package com.bp.launcher.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the wallpaper, icon, emoji and store lists.
 */
public class LwpLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns and must be at least 1.
     */
    public LwpLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
