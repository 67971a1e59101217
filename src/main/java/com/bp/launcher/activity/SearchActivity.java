/*
 * Fills a four-column grid with two menu cells, the games entry and the theme centre, followed by
 * the home screen's recent apps. A horizontal list below holds one recommended game. Tapping that
 * game opens the launcher game URL from ConfigManager in GameActivity. The back arrow closes the
 * screen with the slide animation.
 */
package com.bp.launcher.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.launcher.adapter.GameAdapter;
import com.bp.launcher.adapter.RvRecentAppAdapter;
import com.bp.launcher.model.App;
import com.bp.launcher.model.RecommendGameModel;

import java.util.ArrayList;
import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The search screen of the desktop's search bar: the games entry, the theme centre and the recent
 * apps in one row, and the recommended games; a tap opens the app or the game.
 */
public class SearchActivity extends LauncherBaseActivity implements GameAdapter.GameListener {
    /**
     * Holds a single entry named with the search_games string, and the game adapter is given this
     * list.
     */
    final List<RecommendGameModel> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });

        // The row's first two cells are the games entry and the theme centre
        // (RecentAppMenuClickListener), then the recent apps.
        List<App> apps = new ArrayList<>();
        apps.add(menuApp(R.string.search_games, getResources().getDrawable(R.drawable.ic_search_game)));
        apps.add(menuApp(R.string.desktop_theme, getResources().getDrawable(R.drawable.desktop_theme)));
        // With no home activity, the grid holds only the two menu cells. Otherwise, for example
        // with six recent apps, eight cells fill two rows of four.
        if (BpApplication.getHomeActivity() != null) {
            apps.addAll(BpApplication.getHomeActivity().getRecentAppsManager().getRecentApps());
        }
        RecyclerView recentView = findViewById(R.id.rv_recent_apps);
        recentView.setLayoutManager(new GridLayoutManager(this, 4));
        recentView.setAdapter(new RvRecentAppAdapter(apps));

        RecommendGameModel game = new RecommendGameModel();
        game.name = getString(R.string.search_games);
        games.add(game);
        RecyclerView gameView = findViewById(R.id.rv_search_games);
        gameView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gameView.setAdapter(new GameAdapter(games, this));
    }

    /**
     * Builds a row cell that sets only a label and an icon.
     */
    private App menuApp(int label, Drawable icon) {
        App app = new App();
        app._label = getString(label);
        app.setIcon(icon);
        return app;
    }

    @Override
    public void onGameClick(int position) {
        // The position is ignored because the list holds one game. A null or empty URL makes the
        // tap do nothing.
        String url = ConfigManager.getInstance().getLauncherGameUrl();
        if (!TextUtils.isEmpty(url)) {
            GameActivity.start(this, url);
        }
    }
}
