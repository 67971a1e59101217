/*
 * Drives ThemeListActivity under Robolectric against the local AppServer on port 18080 to check
 * page selection, loading, clicks and error handling. Each test opens the activity through open(),
 * which sets the starting page and an icon to list first. It then finds pages with page() and
 * waits on their lists or views through MainLooper.idleUntil. Failures come from the server side,
 * by leaving AppServer off or running ErrorCodeServer instead, or from ShadowConnectivityManager
 * reporting no active network. tearDown stops AppServer after each test, so a running server never
 * carries into the next one.
 */
package com.welrovan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.activity.IconsActivity;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The theme centre as the Theme action and the lucky box open it: four pages behind four tabs,
 * each loading from the server with the loading dialog shown meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    @After
    public void tearDown() {
        // This runs after every test, including those that never start AppServer, where stop finds
        // no server and does nothing. A test that relies on nothing answering, as
        // aFailedLoadShowsTheErrorAndATapRetries does, therefore really gets failures.
        AppServer.stop();
    }

    /**
     * "index" picks the page the pager starts on, and "param_name" names an icon the icon page
     * lists first. The tests pass -1 where they don't check icon order.
     */
    private ThemeListActivity open(int index, int firstIcon) {
        Intent intent = new Intent(BpApplication.getAppContext(), ThemeListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("param_name", firstIcon);
        // setup() takes the activity through create, start and resume to visible, so its fragments
        // are already in the fragment manager when this returns.
        return Robolectric.buildActivity(ThemeListActivity.class, intent).setup().get();
    }

    private <T extends Fragment> T page(ThemeListActivity activity, Class<T> type, int skip) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // skip-- compares the old value, so skip 0 returns the first instance of the type and
            // skip 1 the second. A fragment of another type leaves skip unchanged. When fewer
            // fragments match, the result is null. Every call here passes 0.
            if (type.isInstance(fragment) && skip-- == 0) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void tabsSelectTheirPagesWhichLoadFromTheServer() throws Exception {
        AppServer.start(18080);
        // Starting on page 2 with icon 2 first, so the checks below expect a pager of 4 pages
        // sitting on 2, and iconId 2 at the head of the icon list.
        ThemeListActivity activity = open(2, 2);
        ViewPager pager = activity.findViewById(R.id.reslist_vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The loading dialog was shown and is gone once the pages have loaded.
        Dialog loading = ShadowDialog.getLatestDialog();

        IconFragment icons = page(activity, IconFragment.class, 0);
        // The test waits on the list size instead of asserting at once, because results from the
        // local server arrive asynchronously. The data set yields two icons.
        MainLooper.idleUntil(() -> icons.icons.size() == 2);
        // "param_name" puts its icon first.
        assertEquals(2, icons.icons.get(0).iconId);
        AppFragment apps = page(activity, AppFragment.class, 0);
        MainLooper.idleUntil(() -> apps.apps.size() == 2);
        // The dialog captured before the loads must have been hidden once both the icon and app
        // pages have filled.
        MainLooper.idleUntil(() -> !loading.isShowing());

        TabLayout tabs = activity.findViewById(R.id.res_tabs);
        // Selecting tab 0 must move the pager to page 0 and set the title to "Wallpaper".
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Wallpaper", ((TextView) activity.findViewById(R.id.reslist_tv_title)).getText().toString());
        // Both wallpaper pages are WallpaperFragment, so they are told apart by adapter position:
        // item 0 must list wallpaperType 0 and item 1 wallpaperType 1.
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        WallpaperFragment wallpapers = (WallpaperFragment) adapter.getItem(0);
        MainLooper.idleUntil(() -> wallpapers.wallpapers.size() == 2);
        assertEquals(0, wallpapers.wallpapers.get(0).wallpaperType);
        WallpaperFragment live = (WallpaperFragment) adapter.getItem(1);
        MainLooper.idleUntil(() -> live.wallpapers.size() > 0);
        assertEquals(1, live.wallpapers.get(0).wallpaperType);
    }

    @Test
    public void aFeaturedAppOpensItsClickUrl() throws Exception {
        AppServer.start(18080);
        // Page 3 with -1, so only the app page matters here.
        ThemeListActivity activity = open(3, -1);
        AppFragment apps = page(activity, AppFragment.class, 0);
        MainLooper.idleUntil(() -> apps.apps.size() == 2);
        androidx.recyclerview.widget.RecyclerView list = apps.getView().findViewById(R.id.swipe_target);
        // A fixed 480 by 800 measure and layout makes the RecyclerView bind child views, so
        // getChildAt(0) has an item to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        // The click must start ACTION_VIEW on the first app's clickUrl and also finish the theme
        // list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(apps.apps.get(0).clickUrl, next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndATapRetries() throws Exception {
        // No server is started here, so every page's request fails.
        ThemeListActivity activity = open(2, -1);
        IconFragment icons = page(activity, IconFragment.class, 0);
        MainLooper.idleUntil(() -> icons.errorView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_server), icons.errorView.getText().toString());
        // A pull that fails again stops its spinner.
        AppFragment apps = page(activity, AppFragment.class, 0);
        // The wallpaper page reports failure through emptyView, while the app and icon pages use
        // errorView.
        WallpaperFragment live = page(activity, WallpaperFragment.class, 0);
        MainLooper.idleUntil(() -> apps.errorView.getVisibility() == View.VISIBLE
                && live.emptyView.getVisibility() == View.VISIBLE);
        // The spinners are turned on by hand. Once the error shows again, both must be off.
        apps.swipeLayout.setRefreshing(true);
        live.swipeLayout.setRefreshing(true);
        MainLooper.idleUntil(() -> apps.errorView.getVisibility() == View.VISIBLE
                && live.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(apps.swipeLayout.isRefreshing());
        assertFalse(live.swipeLayout.isRefreshing());

        // The server starts only now, so the tap on the error view retries into a success, which
        // sets the view to GONE.
        AppServer.start(18080);
        icons.errorView.performClick();
        MainLooper.idleUntil(() -> icons.icons.size() == 2);
        assertEquals(View.GONE, icons.errorView.getVisibility());
    }

    @Test
    public void anErrorCodeShowsTheErrorEndsTheLoadingAndStopsASpinner() throws Exception {
        // ErrorCodeServer answers in place of AppServer. The finally stops it even when an
        // assertion fails, so it does not outlive the test.
        HttpServer server = ErrorCodeServer.start();
        try {
            ThemeListActivity activity = open(3, -1);
            AppFragment apps = page(activity, AppFragment.class, 0);
            MainLooper.idleUntil(() -> apps.errorView.getVisibility() == View.VISIBLE);
            // An error answer gives the same error_server text as no server at all, and the
            // loading dialog must be closed.
            assertEquals(activity.getString(R.string.error_server), apps.errorView.getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            apps.swipeLayout.setRefreshing(true);
            MainLooper.idleUntil(() -> apps.errorView.getVisibility() == View.VISIBLE);
            assertFalse(apps.swipeLayout.isRefreshing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineAPullShowsTheNetworkErrorWhichATapRetriesOnceOnline() throws Exception {
        AppServer.start(18080);
        ThemeListActivity activity = open(2, -1);
        AppFragment apps = page(activity, AppFragment.class, 0);
        WallpaperFragment live = page(activity, WallpaperFragment.class, 0);
        MainLooper.idleUntil(() -> apps.apps.size() == 2 && live.wallpapers.size() > 0);
        ConnectivityManager connectivity = (ConnectivityManager)
                BpApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the pages see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        apps.swipeLayout.setRefreshing(true);
        live.swipeLayout.setRefreshing(true);
        // These are checked with no waiting: offline, the spinners stop and network_unavailable
        // shows at once. A server failure, by contrast, needs idleUntil.
        assertFalse(apps.swipeLayout.isRefreshing());
        assertFalse(live.swipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, apps.errorView.getVisibility());
        assertEquals(activity.getString(R.string.network_unavailable), apps.errorView.getText().toString());
        assertEquals(View.VISIBLE, live.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.network_unavailable), live.emptyView.getText().toString());

        // Back online, a tap on each page's message view retries. The wallpaper page's emptyView
        // must then be GONE.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        apps.errorView.performClick();
        live.emptyView.performClick();
        MainLooper.idleUntil(() -> apps.apps.size() == 2 && live.wallpapers.size() > 0);
        assertEquals(View.GONE, live.emptyView.getVisibility());
    }

    @Test
    public void aNetworkComingBackReloadsThePageThatShowedTheNetworkError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                BpApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Going offline before the activity opens means the icon page shows network_unavailable
        // straight after setup, with no wait.
        network.setActiveNetworkInfo(null);
        ThemeListActivity activity = open(2, -1);
        IconFragment icons = page(activity, IconFragment.class, 0);
        assertEquals(activity.getString(R.string.network_unavailable), icons.errorView.getText().toString());

        // The server must be up before the connectivity broadcast, or the reload it triggers would
        // fail.
        AppServer.start(18080);
        network.setActiveNetworkInfo(online);
        // Only this broadcast, not a tap, drives the reload of the page that showed the network
        // error.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainLooper.idleUntil(() -> icons.icons.size() == 2);
        assertEquals(View.GONE, icons.errorView.getVisibility());
    }

    @Test
    public void anIconOpensItsPackAndAnIconChangeClosesTheList() throws Exception {
        AppServer.start(18080);
        ThemeListActivity activity = open(2, -1);
        IconFragment icons = page(activity, IconFragment.class, 0);
        MainLooper.idleUntil(() -> icons.icons.size() == 2);
        // openIcon is called directly. The started intent must target IconsActivity and carry an
        // IconModel under "iconModel" with the same iconId.
        activity.openIcon(icons.icons.get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IconsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(icons.icons.get(0).iconId, ((com.bp.model.IconModel) next.getParcelableExtra("iconModel")).iconId);

        assertFalse(activity.isFinishing());
        activity.sendBroadcast(new Intent("action_icon_change"));
        // Idling the main looper delivers the broadcast, and only after that must the activity be
        // finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
