/*
 * Drives ResListActivity and WallPaperCategoryActivity under Robolectric against AppServer on port
 * 18080. setUp starts the server and tearDown stops it around each test, and tests that need
 * failures stop it first. The first test follows a whole path: the store's HomeFragment loads its
 * grid and category tabs, and a tab click's intent is reused to build the category activity. That
 * activity's list then loads, and its lucky-box icon starts LuckyBoxActivity. The other tests
 * cover a category opened without extras, and how both lists show a failed, error-coded or offline
 * pull.
 */
package com.welrovan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.launcher.activity.LuckyBoxActivity;
import com.bp.launcher.activity.ResListActivity;
import com.bp.launcher.activity.WallPaperCategoryActivity;
import com.bp.model.WallpaperType;
import com.sun.net.httpserver.HttpServer;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The resource store as the drawer's store button opens it, and a wallpaper category as its tab
 * bar opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCategoryStoreTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * Returns the first fragment of the type, or null when none matches. Unlike the theme list
     * test's helper, it takes no skip count.
     */
    private static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theStoreShowsItsGridAndACategoryTabOpensTheCategory() throws Exception {
        ResListActivity store = Robolectric.buildActivity(ResListActivity.class,
                new Intent(BpApplication.getAppContext(), ResListActivity.class)).setup().get();
        HomeFragment wallpapers = page(store, HomeFragment.class);
        // The store opened with a plain intent shows resource type 1.
        assertEquals(1, wallpapers.resType);
        // wallpaperTypes is static on HomeFragment and read through the class, not the instance.
        // Both it and resModes must hold the data set's two entries.
        MainLooper.idleUntil(() -> wallpapers.resModes.size() == 2 && HomeFragment.wallpaperTypes.size() == 2);
        assertEquals(View.VISIBLE, wallpapers.categoryBar.getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.reslist_progressbar).getVisibility());

        RecyclerView tabs = wallpapers.getView().findViewById(R.id.rv_wallpaper_tabs);
        // A 480 by 200 measure and layout gives the tab list bound children. The click then goes
        // to the item layout inside the first tab.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 480, 200);
        tabs.getChildAt(0).findViewById(R.id.rl_wallpapertype_item).performClick();
        Intent category = shadowOf(store).getNextStartedActivity();
        assertEquals(WallPaperCategoryActivity.class.getName(), category.getComponent().getClassName());

        // Building from the intent the click started keeps its extras, so the WallpaperType under
        // "param_name" sets the title checked next.
        WallPaperCategoryActivity activity = Robolectric.buildActivity(WallPaperCategoryActivity.class, category)
                .setup().get();
        WallpaperType type = category.getParcelableExtra("param_name");
        assertEquals(type.name, ((TextView) activity.findViewById(R.id.reslist_tv_title)).getText().toString());
        WallpaperCategoryFragment list = page(activity, WallpaperCategoryFragment.class);
        MainLooper.idleUntil(() -> list.items.size() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.reslist_progressbar).getVisibility());

        activity.findViewById(R.id.reslist_iv_lucky_boxy).performClick();
        Intent luckyBox = shadowOf(activity).getNextStartedActivity();
        assertNotNull(luckyBox);
        assertEquals(LuckyBoxActivity.class.getName(), luckyBox.getComponent().getClassName());
    }

    @Test
    public void aCategoryOpenedWithoutItsCategoryClosesCleanly() {
        // The only check is that creating and destroying the activity without a "param_name" extra
        // throws nothing.
        Robolectric.buildActivity(WallPaperCategoryActivity.class).setup().destroy();
    }

    @Test
    public void aFailedOrOfflinePullStopsTheSpinnerAndShowsWhy() throws Exception {
        // setUp's server is stopped so that both activities' requests fail.
        AppServer.stop();
        ResListActivity store = Robolectric.buildActivity(ResListActivity.class,
                new Intent(BpApplication.getAppContext(), ResListActivity.class)).setup().get();
        HomeFragment wallpapers = page(store, HomeFragment.class);
        // The category is built by hand, since without a server no tab can supply one.
        WallpaperType type = new WallpaperType();
        type.code = 1;
        type.name = "Animals";
        WallPaperCategoryActivity activity = Robolectric.buildActivity(WallPaperCategoryActivity.class,
                new Intent(BpApplication.getAppContext(), WallPaperCategoryActivity.class)
                        .putExtra("param_name", type)).setup().get();
        WallpaperCategoryFragment list = page(activity, WallpaperCategoryFragment.class);
        MainLooper.idleUntil(() -> wallpapers.errorView.getVisibility() == View.VISIBLE
                && list.errorText.getVisibility() == View.VISIBLE);
        wallpapers.swipeLayout.setRefreshing(true);
        list.swipeLayout.setRefreshing(true);
        MainLooper.idleUntil(() -> wallpapers.errorView.getVisibility() == View.VISIBLE
                && list.errorText.getVisibility() == View.VISIBLE);
        assertFalse(wallpapers.swipeLayout.isRefreshing());
        assertFalse(list.swipeLayout.isRefreshing());

        ConnectivityManager connectivity = (ConnectivityManager)
                BpApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the pulls are checked with no waiting: the spinners stop and
        // network_unavailable replaces the server error text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        wallpapers.swipeLayout.setRefreshing(true);
        list.swipeLayout.setRefreshing(true);
        assertFalse(wallpapers.swipeLayout.isRefreshing());
        assertFalse(list.swipeLayout.isRefreshing());
        assertEquals(store.getString(R.string.network_unavailable), wallpapers.errorView.getText().toString());
        assertEquals(View.VISIBLE, wallpapers.errorView.getVisibility());
        assertEquals(store.getString(R.string.network_unavailable), list.errorText.getText().toString());
        assertEquals(View.VISIBLE, list.errorText.getVisibility());
    }

    @Test
    public void anErrorCodeShowsTheServerErrorWhichATapRetries() throws Exception {
        AppServer.stop();
        HttpServer server = ErrorCodeServer.start();
        // wallpapers is declared outside the try so the retry after finally can use it. Because it
        // is assigned once, the lambdas can capture it.
        HomeFragment wallpapers;
        try {
            ResListActivity store = Robolectric.buildActivity(ResListActivity.class,
                    new Intent(BpApplication.getAppContext(), ResListActivity.class)).setup().get();
            wallpapers = page(store, HomeFragment.class);
            MainLooper.idleUntil(() -> wallpapers.errorView.getVisibility() == View.VISIBLE);
            assertEquals(store.getString(R.string.error_server), wallpapers.errorView.getText().toString());
            wallpapers.swipeLayout.setRefreshing(true);
            MainLooper.idleUntil(() -> wallpapers.errorView.getVisibility() == View.VISIBLE);
            assertFalse(wallpapers.swipeLayout.isRefreshing());
        } finally {
            server.stop(0);
        }
        // AppServer starts only after the error server is stopped, so the tap on errorView retries
        // against real data.
        AppServer.start(18080);
        wallpapers.errorView.performClick();
        MainLooper.idleUntil(() -> wallpapers.resModes.size() == 2);
    }
}
