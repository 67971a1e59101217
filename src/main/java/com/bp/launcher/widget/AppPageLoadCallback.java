/*
 * Takes a loaded app list for a drawer page: it stores the list, prepares the items, installs a
 * new adapter, then binds the page to its pager binder.
 */
package com.bp.launcher.widget;

import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.model.App;

import java.util.List;

class AppPageLoadCallback implements AppChecker {

    final AppDrawerPage page;

    AppPageLoadCallback(AppDrawerPage page) {
        this.page = page;
    }

    @Override
    public boolean matches(List<App> list) {
        page.appList = list;
        page.prepareItems();
        page.setAdapter(page.new Adapter());
        // The binder may be absent, and the page still gets its adapter.
        if (page.pagerBinder != null) {
            page.pagerBinder.setViewPager(page);
        }
        return false;
    }

}
