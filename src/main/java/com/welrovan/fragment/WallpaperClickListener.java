/*
 * Opens a wallpaper from a notification item. An item that is null or has no package name is
 * ignored. Any other item is logged and starts ActMainActivityNoEmoji through the home activity,
 * with the package under param_name and fromLauncher set to true.
 */
package com.welrovan.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.Analytics;

class WallpaperClickListener implements NotifyGridAdapter.NotifyListener {
    final NotifyFragmentNew fragment;

    WallpaperClickListener(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    @Override
    public void onNotifyClick(NotifyResModel notifyResModel) {
        if (notifyResModel == null || TextUtils.isEmpty(notifyResModel.getPkgName())) {
            return;
        }
        Analytics.logEvent("L_Notification", "Wallpaper_Click", notifyResModel.getPkgName(), 0L);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromLauncher", true);
        bundle.putString("param_name", notifyResModel.getPkgName());
        BpApplication.getHomeActivity().startActivityWithAnimAndBundle(ActMainActivityNoEmoji.class, bundle);
    }
}
