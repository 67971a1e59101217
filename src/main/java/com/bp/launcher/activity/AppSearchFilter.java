/*
 * Search predicate for the app drawer: an item matches when the query is empty or its label
 * contains the query.
 */
package com.bp.launcher.activity;

import com.bp.launcher.viewutils.AppDrawerItem;

/**
 * 搜索应用结果读取过滤器
 */

class AppSearchFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<AppDrawerItem> {

    final AppListActivity activity;

    AppSearchFilter(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean filter(AppDrawerItem appDrawerItem, CharSequence charSequence) {
        // With an empty query every item matches.
        if (charSequence.length() == 0)
            return true;

        // Both sides are lower-cased, so the query "Cam" becomes "cam" and matches the label
        // "camera".
        String matchText = charSequence.toString().toLowerCase();
        if (appDrawerItem.label.toLowerCase().contains(matchText)) {
            return true;
        }
        return false;
    }

}
