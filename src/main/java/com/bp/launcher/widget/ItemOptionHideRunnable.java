/*
 * Hides the item option layout, then cancels any drag that is in progress on its drag layer.
 */
package com.bp.launcher.widget;

import android.view.View;

class ItemOptionHideRunnable implements Runnable {

    final ItemOptionView itemOption;

    ItemOptionHideRunnable(ItemOptionView itemOption) {
        this.itemOption = itemOption;
    }

    @Override
    public void run() {
        itemOption.optionsLayout.setVisibility(View.INVISIBLE);
        itemOption.dragLayer.cancelDrag();
    }
}
