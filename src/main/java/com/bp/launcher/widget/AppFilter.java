package com.bp.launcher.widget;

import com.bp.launcher.viewutils.AppDrawerItem;

class AppFilter implements com.mikepenz.fastadapter.r.a_2<AppDrawerItem> {

    final AppDrawerGrid grid;

    AppFilter(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public boolean a(AppDrawerItem item, CharSequence charSequence) {
        if (charSequence.length() == 0) {
            return true;
        }
        String query = charSequence.toString().toLowerCase();
        if (item.label.toLowerCase().contains(query)) {
            return true;
        }
        return false;
    }
}
