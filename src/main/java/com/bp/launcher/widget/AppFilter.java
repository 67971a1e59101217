/*
 * Search predicate for drawer items: an empty query keeps every item, and otherwise an item passes
 * when its lowercased label contains the lowercased query.
 */
package com.bp.launcher.widget;

import com.bp.launcher.viewutils.AppDrawerItem;

class AppFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<AppDrawerItem> {

    final AppDrawerGrid grid;

    AppFilter(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public boolean filter(AppDrawerItem item, CharSequence charSequence) {
        if (charSequence.length() == 0) {
            return true;
        }
        // Example: query "Ma" keeps the label "Camera", because "camera" contains "ma".
        String query = charSequence.toString().toLowerCase();
        if (item.label.toLowerCase().contains(query)) {
            return true;
        }
        return false;
    }
}
