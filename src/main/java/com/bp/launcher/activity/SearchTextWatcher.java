/*
 * Passes each edit of the app list search box to the adapter's filter, so results update while
 * typing; the before and after callbacks do nothing.
 */
package com.bp.launcher.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final AppListActivity activity;

    SearchTextWatcher(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke with the whole current text, so deleting characters widens the
     * results again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // filter the app list with the typed text
        activity.adapter.filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
