package com.bp.launcher.widget;

import android.graphics.Typeface;
import android.view.ViewTreeObserver;

/**
 * Fills the edit bar's two option lists after its first layout pass, once.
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

    /** The bar starts hidden, so its first layout with a width is waited for. */
    @Override
    public void onGlobalLayout() {
        if (owner.getWidth() == 0) {
            return;
        }
        // Removed before filling, so the lists are filled only once even though later layouts
        // follow.
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The width left after two cells, split into three equal parts. Example: (1080 - 2 * 300)
        // / 3 = 160.
        owner.fillAdapters(typeface, callback, (owner.getWidth() - 2 * cellWidth) / 3);
    }
}
