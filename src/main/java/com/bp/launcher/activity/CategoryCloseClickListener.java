/*
 * Click handler that closes the WallPaperCategoryActivity it was built with by calling finish on
 * it.
 */
package com.bp.launcher.activity;

import android.view.View;

class CategoryCloseClickListener implements View.OnClickListener {
    final WallPaperCategoryActivity activity;

    CategoryCloseClickListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
