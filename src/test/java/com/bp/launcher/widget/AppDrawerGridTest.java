/*
 * Opens HomeActivity and opens the app drawer through the "Category" launcher action, then checks
 * the letter sections and the jump from the letter bar. It also checks launching and recents,
 * search, the store and home-settings rows, and the ad slot. setUp installs thirteen apps, hides
 * Bank through ConfigManager and loads the installed list. It also makes another package the only
 * handler of the home intent, so the drawer adds its "set default launcher" row. The helpers
 * advance the main looper 50 ms at a time, drain started intents so the next one read belongs to
 * the click under test, and find a section cell by its text.
 */
package com.bp.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.MainLooper;
import com.bp.applist.ConfigManager;
import com.bp.applist.LauncherActions;
import com.bp.launcher.InstalledApps;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.ResListActivity;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.App;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import appserver.AppServer;
import bp.hd.flame.animal.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerGridTest {

    private HomeActivity home;
    private AppDrawerGrid drawer;

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
        // Thirteen labels. With Bank hidden, twelve remain, which is the count the empty search
        // waits for.
        InstalledApps.install("Maps", "Bank", "Camera", "Calculator", "Delta", "Echo", "Foxtrot", "Golf",
                "Hotel", "India", "Juliet", "Kilo", "Lima");
        ConfigManager.getInstance().setHiddenApps(
                new ArrayList<>(Collections.singletonList(InstalledApps.component("Bank").toString())));
        InstalledApps.load();
        // Another app is the default home, so the drawer offers the "set default launcher" row.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "test.other.home";
        other.activityInfo.name = "test.other.home.Home";
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // This app's own home resolver is removed before the other is added, so the other package
        // is the only home handler.
        shadowOf(pm).removeResolveInfosForIntent(homeIntent, RuntimeEnvironment.getApplication().getPackageName());
        shadowOf(pm).addResolveInfoForIntent(homeIntent, other);
    }

    @After
    public void tearDown() {
        MobileAds.testFill = false;
        AppServer.stop();
    }

    private void openDrawer() {
        // Each call builds a new HomeActivity and drawer, so the ad test's second call gets a
        // drawer created with fill on.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Category action opens the drawer.
        LauncherActions.perform(LauncherActions.find("Category"), home);
        drawer = home.findViewById(R.id.home_app_drawer);
        idle();
    }

    private static void idle() {
        // 50 ms of virtual time runs posted layout and click work without polling a condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The loop has no body: each getNextStartedActivity call removes one intent, so looping until
     * null empties the queue.
     */
    private static void clearStarted() {
        while (nextStarted() != null) {
        }
    }

    private static View cellOf(RecyclerView sectionGrid, String label) {
        for (int i = 0; i < sectionGrid.getChildCount(); i++) {
            View cell = sectionGrid.getChildAt(i);
            // Each child is cast to TextView, so a non-text cell would throw ClassCastException
            // rather than be skipped.
            if (label.equals(((android.widget.TextView) cell).getText().toString())) {
                return cell;
            }
        }
        // Fails with the missing label in the message, for example "no cell Camera".
        throw new AssertionError("no cell " + label);
    }

    @Test
    public void theDrawerShowsTheAppsInLetterSectionsAndLaunchesThem() throws Exception {
        openDrawer();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        RecyclerView sections = drawer.findViewById(R.id.rv_app_drawer);
        AppDrawerListAdapter adapter = (AppDrawerListAdapter) sections.getAdapter();
        // Letter order, the hidden app (Bank) left out, the "set default launcher" row last.
        assertEquals(Arrays.asList("C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "hasHome"), adapter.getSectionKeys());

        // The letter bar jumps to a section.
        LetterSideBar letters = drawer.findViewById(R.id.app_letter_bar);
        // Each letter gets an equal share of the bar's height inside its padding. The touch goes
        // to the middle of L's row, which keeps it clear of the neighbouring letters.
        float rowHeight = (letters.getHeight() - letters.getPaddingTop() - letters.getPaddingBottom()) / (float) LetterSideBar.letters.length;
        float y = rowHeight * Arrays.asList(LetterSideBar.letters).indexOf("L") + rowHeight / 2;
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        // scrollToPosition brings the section into view (at the bottom when scrolling down).
        LinearLayoutManager lm = (LinearLayoutManager) sections.getLayoutManager();
        int l = adapter.indexOfSection("L");
        // A first visible position above 0 shows that the list scrolled. The other two checks show
        // L's section is within the visible range.
        assertTrue(lm.findFirstVisibleItemPosition() > 0
                && lm.findFirstVisibleItemPosition() <= l && l <= lm.findLastVisibleItemPosition());

        // A tap launches the app and records it as recent.
        clearStarted();
        // The list goes back to the top so C's holder is laid out.
        // findViewHolderForAdapterPosition returns null for a position that is not shown.
        sections.scrollToPosition(0);
        idle();
        RecyclerView cSection = sections.findViewHolderForAdapterPosition(adapter.indexOfSection("C")).itemView.findViewById(R.id.rv_appitem_icons);
        cellOf(cSection, "Camera").performClick();
        Intent started = nextStarted();
        assertEquals(InstalledApps.component("Camera"), started.getComponent());
        // The app just launched is at index 0 of the recent apps.
        App recent = home.getRecentAppsManager().getRecentApps().get(0);
        assertEquals("Camera", recent.getLabel());
    }

    @Test
    public void searchFiltersTheAppsAndTheButtonsOpenTheStoreAndTheHomeSettings() throws Exception {
        openDrawer();
        EditText search = drawer.findViewById(R.id.et_app_search);
        RecyclerView results = drawer.findViewById(R.id.rv_app_search);

        search.setText("ca");
        // "ca" matches two of the visible apps, and the search list is shown for it.
        MainLooper.idleUntil(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, results.getVisibility());
        search.setText("zzz");
        MainLooper.idleUntil(() -> results.getAdapter().getItemCount() == 0);
        search.setText("");
        // An empty query lists all twelve visible apps rather than none.
        MainLooper.idleUntil(() -> results.getAdapter().getItemCount() == 12);
        // The clear button ends the search and shows the sections again.
        drawer.findViewById(R.id.iv_app_search_clear).performClick();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rv_app_drawer).getVisibility());

        clearStarted();
        drawer.findViewById(R.id.iv_app_store).performClick();
        assertEquals(ResListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the store also hides the drawer.
        assertEquals(View.GONE, drawer.getVisibility());

        RecyclerView sections = drawer.findViewById(R.id.rv_app_drawer);
        AppDrawerListAdapter adapter = (AppDrawerListAdapter) sections.getAdapter();
        // showCategories reopens the drawer that the store button hid.
        home.showCategories();
        idle();
        // The hasHome row is last, so it is scrolled into view before its holder is looked up.
        sections.scrollToPosition(adapter.indexOfSection("hasHome"));
        idle();
        clearStarted();
        sections.findViewHolderForAdapterPosition(adapter.indexOfSection("hasHome")).itemView.performClick();
        // Because another app holds the home role, the row opens the system's home settings.
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void theAdSlotShowsOnlyWhenAnAdIsDelivered() throws Exception {
        openDrawer();
        // Advancing twice MobileAds.ANSWER_DELAY_MS gives the ad request time to answer before the
        // slot is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MobileAds.ANSWER_DELAY_MS * 2));
        ViewGroup adLayout = drawer.findViewById(R.id.fl_app_ad);
        assertEquals(View.GONE, adLayout.getChildAt(0).getVisibility());

        // Fill is switched on before the second openDrawer, which builds a new home screen and
        // drawer that see it.
        MobileAds.testFill = true;
        openDrawer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MobileAds.ANSWER_DELAY_MS * 2));
        adLayout = drawer.findViewById(R.id.fl_app_ad);
        assertEquals(View.VISIBLE, adLayout.getChildAt(0).getVisibility());
    }
}
