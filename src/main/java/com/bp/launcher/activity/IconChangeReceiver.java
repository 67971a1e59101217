/*
 * Reacts to a broadcast by rebuilding the home desktop. The cached bitmap is dropped, a loading
 * message is shown and the desktop is reset. The app list manager then receives the same context
 * and intent.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.util.Logger;

class IconChangeReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    IconChangeReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("icon change : " + ConfigManager.getInstance().getIconSeries());
        // Clears the application-wide cached bitmap so the earlier image is not reused after the
        // change.
        BpApplication.setCachedBitmap(null);
        // The start time is logged so the reload duration can be read from the logs.
        Logger.info("icon loading start time:" + System.currentTimeMillis());
        activity.showLoading(activity.getString(R.string.loading_desktop));
        activity.desktop.reset();
        ServiceLocator.getAppListManager().onAppChanged(context, intent);
    }
}
