/*
 * Orders apps by label with the default-locale Collator, so sorting follows that locale's alphabet
 * rather than raw character codes.
 */
package com.bp.applist;

import com.bp.launcher.model.App;

import java.text.Collator;
import java.util.Comparator;

class LabelComparator implements Comparator<App> {
    final AppListManager.LoadAppsTask task;

    LabelComparator(AppListManager.LoadAppsTask task) {
        super();
        this.task = task;
    }

    @Override
    public int compare(App lhs, App rhs) {
        return Collator.getInstance().compare(lhs._label, rhs._label);
    }
}
