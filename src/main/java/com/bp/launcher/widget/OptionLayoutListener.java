package com.bp.launcher.widget;

import android.graphics.Typeface;
import android.view.ViewTreeObserver;

/**
 * Fills the edit bar's two option lists after the first layout pass, once.
 */
class OptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DesktopOptionView owner;
    final int cellWidth;
    final Typeface typeface;
    final OptionItemClickListener callback;

    OptionLayoutListener(DesktopOptionView owner, int cellWidth, Typeface typeface, OptionItemClickListener callback) {
        this.owner = owner;
        this.cellWidth = cellWidth;
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.fillAdapters(typeface, callback, cellWidth);
    }
}
