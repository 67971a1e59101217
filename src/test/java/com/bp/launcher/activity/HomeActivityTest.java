/*
 * Runs HomeActivity against one launchable app, Maps, and checks desktop, dock, drawer, minibar,
 * gestures, popups and drag and drop as a user reaches them. setUp registers Maps with the shadow
 * package manager, reloads AppListManager until it reports loaded, and stores Maps and the Theme
 * action on desktop page 0 and the Apps action in the dock. Tests start the activity with
 * startHome, find views by label or text with recursive helpers, then read started intents from
 * the activity's shadow and stored items from a fresh DataManager. dragToCell turns a desktop
 * column and row into screen coordinates.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.MainLooper;
import com.bp.applist.AppListManager;
import com.bp.applist.ConfigManager;
import com.bp.applist.DensityUtil;
import com.bp.applist.DropTarget;
import com.bp.core.data.DataManager;
import com.bp.launcher.InstalledApps;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.widget.AppItemView;
import com.bp.launcher.widget.MinibarView;
import com.bp.launcher.viewutils.GroupIconDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Component of the one app setUp installs; tests compare started intents and stored items
     * against it.
     */
    private static final ComponentName MAPS = new ComponentName("test.maps", "test.maps.Main");
    private Item mapsItem;

    /** A launchable app installed, the app list loaded, and a desktop as LoadActivity builds it. */
    @Before
    public void setUp() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // addActivityIfNotPresent returns the activity's info, whose label becomes Maps; the MAIN
        // and LAUNCHER filter below makes the activity launchable.
        ActivityInfo info = pm.addActivityIfNotPresent(MAPS);
        info.nonLocalizedLabel = "Maps";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(MAPS, filter);
        final AppListManager manager = AppListManager.getInstance(RuntimeEnvironment.getApplication());
        // Clearing loaded before refresh lets the wait below see this reload finish instead of an
        // earlier one.
        manager.loaded = false;
        manager.refresh();
        MainLooper.idleUntil(() -> manager.loaded);

        DataManager data = ServiceLocator.getDataManager();
        // findAppByIntent looks Maps up in the list just loaded, so it must come after the wait.
        mapsItem = Item.newAppItem(manager.findAppByIntent(new Intent().setComponent(MAPS)));
        data.addItem(mapsItem, 0, DropTarget.Desktop);
        Item theme = Item.newActionItem(AppItemView.ACTION_THEME);
        // _x is the column: Theme goes to column 1 of desktop page 0 and the Apps action to column
        // 2 of the dock.
        theme._x = 1;
        data.addItem(theme, 0, DropTarget.Desktop);
        Item apps = Item.newActionItem(AppItemView.ACTION_APPS);
        apps._x = 2;
        data.addItem(apps, 0, DropTarget.Dock);
    }

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Idling the main looper runs what the activity posted during setup before any test reads
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Depth-first walk collecting every AppItemView under the view; it does not search inside an
     * AppItemView it has found.
     */
    private static List<AppItemView> itemViews(View view) {
        List<AppItemView> found = new ArrayList<>();
        if (view instanceof AppItemView) {
            found.add((AppItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(itemViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Returns the first item view with exactly this label, or null, which tests use to assert an
     * item is gone.
     */
    private static AppItemView itemView(View root, String label) {
        for (AppItemView view : itemViews(root)) {
            if (label.equals(view.getLabel())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView showing exactly this text; buttons match too, as
     * they extend TextView.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void desktopShowsItsItemsAndATapLaunchesOrActs() {
        HomeActivity home = startHome();
        // The window must draw the wallpaper behind it, and the pager opens on page 1, the
        // desktop, leaving page 0 as a side page.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
        assertEquals(1, home.getViewPager().getCurrentItem());
        AppItemView maps = itemView(home.getWorkspace(), "Maps");
        assertNotNull(maps);
        assertNotNull(maps.getIcon());
        assertNotNull(itemView(home.getWorkspace(), "Theme"));
        assertNotNull(itemView(home.getDock(), "Apps"));

        maps.performClick();
        // The app launch is posted, so the looper is idled before the started intent is read; the
        // Theme action starts its screen without that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAPS, shadowOf(home).getNextStartedActivity().getComponent());

        itemView(home.getWorkspace(), "Theme").performClick();
        assertEquals("com.bp.launcher.activity.ThemeListActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressRemoveTakesTheItemOffForGood() {
        HomeActivity home = startHome();
        // performLongClick returns true when the press is handled, here by opening the drag bar
        // with its Remove target.
        assertTrue(itemView(home.getWorkspace(), "Maps").performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        View remove = withText(home.getDragController(), "Remove");
        assertNotNull(remove);
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(itemView(home.getWorkspace(), "Maps"));
        // A new DataManager reads the stored items again, so this checks the removal was persisted
        // and that only Theme is left on page 0.
        assertFalse(new DataManager(RuntimeEnvironment.getApplication()).getItems(DropTarget.Desktop, 0).contains(mapsItem));
        assertEquals(1, new DataManager(RuntimeEnvironment.getApplication()).getItems(DropTarget.Desktop, 0).size());
    }

    @Test
    public void theDesktopLockRefusesEdits() {
        ConfigManager.getInstance().setDesktopLock(true);
        HomeActivity home = startHome();
        // With the lock on, the long press is not handled and the drag bar stays hidden.
        assertFalse(itemView(home.getWorkspace(), "Maps").performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.getDragController().getVisibility());
    }

    private static void swipeUp(View view) {
        // Down near the bottom and up near the top within 30 ms, 800 pixels in all, so the
        // workspace sees a fast upward swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 100, 0));
    }

    @Test
    public void aSwipeUpRunsItsSetActionAndNothingWithoutOne() {
        HomeActivity home = startHome();
        swipeUp(home.getWorkspace());
        // No swipe-up action is set yet, so the swipe starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Setting the gesture preference to Camera makes the same swipe start the image-capture
        // intent.
        ConfigManager.getInstance().putStringRes(R.string.pref_key__gesture_swipe_up, "Camera");
        swipeUp(home.getWorkspace());
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void theMinibarShowsItsActionsAndItsEditorTurnsItOff() {
        ConfigManager.getInstance().setMinibarItems(new ArrayList<>(Arrays.asList("Camera", "Phone")));
        ConfigManager.getInstance().setMinibarEnable(true);
        HomeActivity home = startHome();
        // The minibar is read from a static field, so the editor built below acts on this same
        // view when its switch goes off.
        MinibarView minibar = HomeActivity.minibarManager;
        assertEquals(View.VISIBLE, minibar.getVisibility());
        assertEquals(2, minibar.getAdapter().getCount());
        // Position 1 is Phone, the second configured item, and clicking it starts a dial intent;
        // the row view is passed as null.
        minibar.performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());

        MinibarEditActivity edit = Robolectric.buildActivity(MinibarEditActivity.class).setup().get();
        ((androidx.appcompat.widget.SwitchCompat) edit.findViewById(R.id.enableSwitch)).setChecked(false);
        assertEquals(View.GONE, minibar.getVisibility());
    }

    /** Runs a layout pass of the list, as the next frame would. */
    private static void relayout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring exactly at the list's current size and laying it out again makes RecyclerView
        // bind the rows for the position it was scrolled to.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /**
     * A 300dp-tall screen shows only some of the rows, so scrolling makes rows leave the screen
     * and come back in recycled views.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void theMinibarEditorKeepsTheTicksOfRowsShownAgainAndReordered() {
        MinibarEditActivity edit = Robolectric.buildActivity(MinibarEditActivity.class).setup().get();
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        // Camera, Theme and Phone ticked on a short screen, then the list scrolled: rows shown again
        // take recycled views.
        for (int row : new int[] {6, 1, 7}) {
            // Each row is scrolled into view and laid out before its checkbox is looked up, since
            // findViewHolderForAdapterPosition finds only bound rows.
            rows.scrollToPosition(row);
            relayout(rows);
            ((android.widget.CheckBox) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb)).setChecked(true);
        }
        // Going top, bottom, top rebinds the ticked rows into recycled views, where a lost tick
        // would show in the saved result.
        for (int row : new int[] {0, 7, 0}) {
            rows.scrollToPosition(row);
            relayout(rows);
        }
        // Phone, the last row, dragged to the top a row at a time.
        for (int row = 7; row > 0; row--) {
            // Each step swaps a row with the one above, moving Phone from position 7 to 0 one row
            // at a time.
            edit.itemTouchOnMove(row, row - 1);
            rows.scrollToPosition(row - 1);
            relayout(rows);
        }
        // The pause saves ticked actions in list order: Phone moved to 0 pushes Theme from 1 to 2
        // and Camera from 6 to 7, giving Phone, Theme, Camera.
        edit.onPause();
        assertEquals("[Phone, Theme, Camera]", savedMinibar());
        // Opened again, the editor lists them in that order, so its next pause keeps it.
        Robolectric.buildActivity(MinibarEditActivity.class).setup().pause();
        assertEquals("[Phone, Theme, Camera]", savedMinibar());
    }

    /**
     * Turns the saved minibar actions into their type names in order, for example [Phone, Theme,
     * Camera].
     */
    private static String savedMinibar() {
        List<String> saved = new ArrayList<>();
        for (com.bp.applist.LauncherActions.ActionItem action : ConfigManager.getInstance().getMinibarActions()) {
            saved.add(action.type.toString());
        }
        return saved.toString();
    }

    @Test
    public void theSearchBarOpensSearchWhereATapOpensTheThemeCentre() {
        HomeActivity home = startHome();
        // The search bar starts SearchActivity; that same intent is then used to build the search
        // screen.
        home.findViewById(R.id.search_bar_text).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView recent = search.findViewById(R.id.rv_recent_apps);
        // Two recent entries are listed, and a click on the second one starts ThemeListActivity.
        assertEquals(2, recent.getAdapter().getItemCount());
        recent.getChildAt(1).performClick();
        assertEquals("com.bp.launcher.activity.ThemeListActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePullDownOpensOnceUntilItCloses() {
        HomeActivity home = startHome();
        home.findViewById(R.id.home_pull_down).performClick();
        assertEquals(PullDownActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second tap while the pull-down is open starts nothing.
        home.findViewById(R.id.home_pull_down).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // After releaseResources the next tap starts the pull-down again.
        home.releaseResources();
        home.findViewById(R.id.home_pull_down).performClick();
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void startedByTheSystemAloneItLoadsTheApps() throws Exception {
        AppListManager manager = AppListManager.getInstance(RuntimeEnvironment.getApplication());
        // With loaded cleared and no refresh here, only the activity's own start can set it back
        // to true.
        manager.loaded = false;
        startHome();
        MainLooper.idleUntil(() -> manager.loaded);
    }

    @Test
    public void message32ShowsTheEmojiPopupAndTheBarsFollowTheDesktop() {
        HomeActivity home = startHome();
        // The top panel takes the primary color on the desktop; on page 0 the bottom panel turns
        // black_50.
        int primary = ConfigManager.getInstance().getPrimaryColor();
        assertEquals(primary, ((android.graphics.drawable.ColorDrawable) home.getTopPanel().getBackground()).getColor());
        home.setCurrentPage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getResources().getColor(R.color.black_50),
                ((android.graphics.drawable.ColorDrawable) home.getBottomPanel().getBackground()).getColor());

        // Another home app is the default one, so the popup asks to make this one the default.
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "test.other.home";
        other.activityInfo.name = "test.other.home.Home";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        // Message 32 goes straight to the activity's handler; the popup is then read as the latest
        // PopupWindow the application shadow recorded.
        home.getHandler().sendEmptyMessage(32);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertNotNull(withText(popup.getContentView(), home.getString(R.string.emoji_set)));
    }

    @Test
    public void theServersNewerVersionShowsTheUpdatePrompt() throws Exception {
        // The server is started before the activity so it can answer during startup; stopping it
        // in finally frees its port for other tests.
        appserver.AppServer.start(18080);
        try {
            HomeActivity home = startHome();
            // The prompt arrives asynchronously, so the looper is idled until a popup exists.
            MainLooper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(popup.getContentView().findViewById(R.id.tv_update_now));
            // Tapping later dismisses the prompt.
            popup.getContentView().findViewById(R.id.tv_later).performClick();
            assertFalse(popup.isShowing());
        } finally {
            appserver.AppServer.stop();
        }
    }

    @Test
    public void anAppInstalledOrRemovedJoinsOrLeavesTheDrawerAndTheDesktop() throws Exception {
        HomeActivity home = startHome();
        home.openAppDrawer();
        shadowOf(Looper.getMainLooper()).idle();
        final androidx.recyclerview.widget.RecyclerView apps = home.findViewById(R.id.rv_app_search);
        // The drawer lists only Maps at first.
        assertEquals(1, apps.getAdapter().getItemCount());

        com.bp.launcher.InstalledApps.install("Notes");
        // The added-package broadcast makes the activity reload, and the wait lasts until Notes
        // appears.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:test.notes")));
        MainLooper.idleUntil(() -> apps.getAdapter().getItemCount() == 2);

        // Both the filter and the package are removed, so Maps is neither launchable nor installed
        // when the removal broadcast is handled.
        shadowOf(home.getPackageManager()).clearIntentFilterForActivity(MAPS);
        shadowOf(home.getPackageManager()).removePackage(MAPS.getPackageName());
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + MAPS.getPackageName())));
        MainLooper.idleUntil(() -> apps.getAdapter().getItemCount() == 1);
        // The removed app also leaves the desktop, while the Theme action stays.
        assertNull(itemView(home.getWorkspace(), "Maps"));
        assertNotNull(itemView(home.getWorkspace(), "Theme"));
    }

    @Test
    public void anIconPackChangeReloadsTheIconsBehindTheLoadingDialog() throws Exception {
        final HomeActivity home = startHome();
        final android.graphics.drawable.Drawable before = itemView(home.getWorkspace(), "Maps").getIcon();
        // The icon-change broadcast shows progressDialog during the reload, and the test waits
        // until it closes.
        home.sendBroadcast(new Intent("action_icon_change"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.progressDialog);
        MainLooper.idleUntil(() -> !home.progressDialog.isShowing());
        assertNotNull(itemView(home.getWorkspace(), "Maps").getIcon());
        // Identity comparison: a reloaded icon is a different Drawable object.
        assertFalse(before == itemView(home.getWorkspace(), "Maps").getIcon());
    }

    @Test
    public void theEditBarsWidgetShowsTheSidePages() {
        HomeActivity home = startHome();
        // Long-pressing the workspace's first child opens the edit bar.
        home.getWorkspace().getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = home.findViewById(R.id.home_desktop_option);
        withText(bar, "Widget").performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // Picking Widget hides the bar and moves the pager to page 0.
        assertEquals(0, home.getViewPager().getCurrentItem());
    }

    /** The drawer's cell of an app (its letter section's grid). */
    private static View drawerCell(HomeActivity home, String label) {
        home.openAppDrawer();
        // Fifty milliseconds of looper time lets the drawer open before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView sections = home.findViewById(R.id.rv_app_drawer);
        // The app's first letter picks its section row, which must be bound for
        // findViewHolderForAdapterPosition to return it.
        int section = ((AppDrawerListAdapter) sections.getAdapter()).indexOfSection(label.substring(0, 1));
        return withText(sections.findViewHolderForAdapterPosition(section).itemView, label);
    }

    /** A finger held on a view for its long press, then moved to the desktop cell (column, row) and lifted there. */
    private static void dragToCell(HomeActivity home, View from, int column, int row) {
        int[] at = new int[2];
        from.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // The press lands at the centre of the source view, in screen coordinates, dispatched to
        // the activity as a real touch would be.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + from.getWidth() / 2f, at[1] + from.getHeight() / 2f, 0));
        // Holding past the long-press timeout, with 100 ms spare, starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        View desktop = home.getWorkspace();
        desktop.getLocationOnScreen(at);
        // Cell centre: with 4 columns on a 1000-pixel-wide desktop, column 2 gives x = left + 2.5
        // * 250 = left + 625.
        float x = at[0] + (column + 0.5f) * desktop.getWidth() / ConfigManager.getInstance().getDesktopColumns();
        float y = at[1] + (row + 0.5f) * desktop.getHeight() / ConfigManager.getInstance().getDesktopRows();
        // A single move to the target followed by an up there drops the item in that cell.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, y, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 710, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerKeepsItsIconSizeAfterTheHomeScreenShowsAgain() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cell = (TextView) drawerCell(home, "Maps");
        // The full round trip from pause back to resume is what shows the home screen again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The desktop reloads its icons; Maps is there too, and its view must not resize the drawer's icon.
        assertEquals(DensityUtil.dpToPx(50), cell.getCompoundDrawables()[1].getBounds().width());
    }

    @Test
    public void anAppDraggedFromTheDrawerToAFreeCellStaysThereAfterARestart() {
        HomeActivity home = startHome();
        // Maps is dropped on column 2, row 1, a free cell.
        dragToCell(home, drawerCell(home, "Maps"), 2, 1);
        // The drop closes the drawer and hides the drag bar.
        assertEquals(View.GONE, home.findViewById(R.id.home_app_drawer).getVisibility());
        assertEquals(View.GONE, home.getDragController().getVisibility());

        // Index 2 is the new item, after Maps and Theme from setUp, and it keeps the dropped
        // column and row.
        Item placed = new DataManager(RuntimeEnvironment.getApplication()).getItems(DropTarget.Desktop, 0).get(2);
        assertEquals(MAPS, placed.getIntent().getComponent());
        assertEquals(Arrays.asList(2, 1), Arrays.asList(placed._x, placed._y));
    }

    @Test
    public void anAppDroppedOnAnotherMakesAGroupThatOpensAndLaunches() throws Exception {
        // Notes is installed and loaded before the activity starts, so the drawer lists it.
        InstalledApps.install("Notes");
        InstalledApps.load();
        HomeActivity home = startHome();
        // Notes dropped on cell (0,0), where Maps sits, makes a group.
        dragToCell(home, drawerCell(home, "Notes"), 0, 0);
        // The Theme action takes no app; an app dropped on the group joins it.
        dragToCell(home, drawerCell(home, "Notes"), 1, 0);
        // A second Maps joins the group, which then holds three apps; the drop on Theme added
        // nothing, so the page holds only Theme and the group.
        dragToCell(home, drawerCell(home, "Maps"), 0, 0);

        List<Item> desktop = new DataManager(RuntimeEnvironment.getApplication()).getItems(DropTarget.Desktop, 0);
        assertEquals(2, desktop.size());
        // Index 1 is the group, after Theme.
        Item group = desktop.get(1);
        assertEquals(Item.Type.GROUP, group._type);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(group._x, group._y));
        assertEquals(3, group._items.size());

        AppItemView groupView = null;
        for (AppItemView view : itemViews(home.getWorkspace())) {
            // The group is told apart from the other items by its GroupIconDrawable icon.
            if (view.getIcon() instanceof GroupIconDrawable) {
                groupView = view;
            }
        }
        groupView.performClick();
        View popup = home.findViewById(R.id.home_group_popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's cells are as wide as the desktop's, so their labels show whole.
        assertEquals(groupView.getWidth(), itemView(popup, "Notes").getWidth());
        itemView(popup, "Notes").performClick();
        // Half a second lets the popup's launch run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(InstalledApps.component("Notes"), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void theEditBarsActionPutsThePickedActionOnTheDesktop() {
        HomeActivity home = startHome();
        home.getWorkspace().getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = home.findViewById(R.id.home_desktop_option);
        assertEquals(View.VISIBLE, bar.getVisibility());
        withText(bar, "Action").performClick();
        // clickOnItem(7) picks the eighth entry of the picker; the checks below expect it to place
        // a Phone item without starting anything.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        itemView(home.getWorkspace(), "Phone").performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
        // Maps, Theme and the new Phone action make three items on page 0.
        assertEquals(3, new DataManager(RuntimeEnvironment.getApplication()).getItems(DropTarget.Desktop, 0).size());
    }
}
