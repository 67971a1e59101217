/*
 * Handles taps on the recent-apps row, where the first two positions are fixed entries. Position 0
 * opens the game page, position 1 opens the theme list with the home activity's animation, and
 * every other position starts the App captured with this handler.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.applist.DensityUtil;
import com.bp.launcher.activity.GameActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.model.App;

class RecentAppMenuClickListener implements View.OnClickListener {
    final RvRecentAppAdapter adapter;
    final int position;
    final App app;

    RecentAppMenuClickListener(RvRecentAppAdapter adapter, int position, App app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        if (this.position == 0) {
            String url = ConfigManager.getInstance().getLauncherGameUrl();
            // When the configured game address is null or empty, the built-in default address is
            // used instead.
            if (TextUtils.isEmpty(url)) {
                url = "https://arcade.example/";
            }
            // When a home activity exists, it opens the game through openGame. Otherwise
            // GameActivity is started directly with the same address.
            if (BpApplication.getHomeActivity() != null) {
                BpApplication.getHomeActivity().openGame(url);
            } else {
                GameActivity.start(BpApplication.getHomeActivity(), url);
            }
        } else if (this.position == 1) {
            BpApplication.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
        } else {
            DensityUtil.startApp(view.getContext(), app, null);
        }
    }
}
