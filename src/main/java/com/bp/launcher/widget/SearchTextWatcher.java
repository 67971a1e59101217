/*
 * Drives live app search: on each text change it turns on search mode if it is not already active,
 * then filters the drawer items with the current text.
 */
package com.bp.launcher.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final AppDrawerGrid grid;

    SearchTextWatcher(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!grid.searchActive) {
            grid.prepareSearch();
        }
        // An empty text is passed on as well, and the item filter keeps every item for it.
        grid.itemFilter.filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
