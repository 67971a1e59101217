/*
 * Deferred app launch for an item view: it finds the app matching the item's intent through the
 * app list manager and starts it, passing the holder's view as the source.
 */
package com.bp.launcher.widget;

import com.bp.applist.AppListManager;
import com.bp.applist.DensityUtil;

class LaunchAppRunnable implements Runnable {

    final ItemLaunchClickListener host;

    LaunchAppRunnable(ItemLaunchClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        DensityUtil.startApp(host.holder.view.getContext(),
                AppListManager.getInstance(host.holder.view.getContext()).findAppByIntent(host.item._intent), host.holder.view);
    }
}
