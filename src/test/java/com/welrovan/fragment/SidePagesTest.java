/*
 * Drives HomeActivity through Robolectric and checks the side pages its page controller builds:
 * the notify hub, the clean page, the quick entry page and the music page. Each test starts the
 * local app server, builds the home screen, moves it to page 0, and selects the wanted page with
 * showPage before finding its fragment by class. Clicks are checked through the intents the home
 * screen starts. For screens opened for a result, the test builds that screen from the started
 * intent and hands its result back with receiveResult. A content provider under the media store
 * authority serves songs, and shadows set memory, package and media-player data.
 */
package com.welrovan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.MainLooper;
import com.bp.applist.AppListManager;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.clean.util.SizeFormatter;
import com.bp.launcher.activity.AppListActivity;
import com.bp.launcher.activity.EMOJListActivity;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.MusicListActivity;
import com.bp.launcher.activity.SearchActivity;
import com.bp.model.QuicAppModle;
import com.bp.util.Preferences;
import com.google.android.material.tabs.TabLayout;

import appserver.AppServer;
import bp.hd.flame.animal.live.wallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The home screen's side pages as HomeActivity's page controller creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class SidePagesTest {

    /** The device's songs, as the media store answers the song list's query. */
    public static class Songs extends ContentProvider {
        /**
         * Rows are served in this order, but the song list is expected to order them as Autumn,
         * Blue Sky, Cold Rain, and the music test's indexes follow that order.
         */
        static final String[] TITLES = {"Blue Sky", "Autumn", "Cold Rain"};
        /** How many of TITLES the store holds. */
        int count = TITLES.length;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the caller's projection as its columns, and addRow throws unless
            // it gets exactly one value per column, so this answers only a ten-column projection;
            // values are placed by position, not by column name.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Registering the query URI lets a later notifyChange on it reach the cursor's
            // observers, which is how the music test makes the open list query again.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            // count bounds the rows, so lowering it to 2 drops Cold Rain, the last title.
            for (int i = 0; i < count; i++) {
                // Row i gets id i+1 and the path /music/i.mp3, the same paths the music test
                // registers with ShadowMediaPlayer, and 180000 matches the length given there.
                cursor.addRow(new Object[]{i + 1, TITLES[i], "Album", 0, "Artist", "/music/" + i + ".mp3",
                        TITLES[i] + ".mp3", 180000, 1000L, 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * insert, delete and update change nothing and report no row.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startServer() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void stopServer() {
        AppServer.stop();
        // songList is static on HomeActivity, so it is emptied after each test to keep one test's
        // songs out of the next.
        HomeActivity.songList.clear();
    }

    /**
     * Kept so that a test can drive the home screen's later lifecycle steps, as the music test
     * does with pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;

    /** The home screen moved to its side page. */
    private HomeActivity startHome() {
        // setup() takes the activity through create, start, resume and visible before any page is
        // looked up.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        // Moving to page 0 and idling again lets the switch and its posted work finish before a
        // test looks up the side-page fragments.
        home.setCurrentPage(0);
        idle();
        return home;
    }

    private static void idle() {
        // Advances the paused main looper's clock by 200 ms and runs each task due by then; a task
        // posted with a longer delay, say 300 ms, stays queued until a second call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        // Only the activity's top-level fragments are searched, and the first instance of the
        // class is returned.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View item(View page, int recyclerId, int position) {
        RecyclerView recycler = page.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so an
        // item that does not fit fails here with its position rather than with a
        // NullPointerException.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The xxhdpi density and native graphics give the layout real sizes and positions for the
     * height and edge checks below.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notifyHubShowsWeatherAndSectionsAndOpensTheirScreens() throws Exception {
        HomeActivity home = startHome();
        home.getPageController().showPage(3);
        View view = page(home, NotifyFragmentNew.class).getView();
        // Both the city and the two emoji types depend on the running server, so the test idles
        // until both are present; the extra idle lets remaining updates land before the forecast
        // count is read.
        MainLooper.idleUntil(() -> "Sunnyvale".equals(text(view, R.id.tv_city))
                && ((RecyclerView) view.findViewById(R.id.rv_emoji)).getAdapter().getItemCount() == 2);
        idle();
        assertEquals(4, ((RecyclerView) view.findViewById(R.id.rv_forecast)).getAdapter().getItemCount());
        assertEquals("68", text(view, R.id.tv_today_temp));
        assertEquals("Sunny", text(view, R.id.tv_today_cond));
        // Compares pixel edges: the forecast list must start at or below the bottom of today's
        // condition text.
        assertTrue(view.findViewById(R.id.rv_forecast).getTop() >= view.findViewById(R.id.tv_today_cond).getBottom());
        assertFalse(text(view, R.id.tv_update_time).isEmpty());
        // The sections' items have a size, the six quick-app slots and the four days fit their lists.
        for (int id : new int[]{R.id.rv_emoji, R.id.rv_icons, R.id.rv_wallpaper}) {
            assertTrue(item(view, id, 1).getHeight() > 0);
        }
        assertTrue(item(view, R.id.rv_apps, 1).findViewById(R.id.iv_preview).getHeight() > 0);
        // Position 5 is the sixth quick-app slot and position 3 the fourth forecast day; each must
        // end within its list's width.
        assertTrue(item(view, R.id.rv_app_quick, 5).getRight() <= view.findViewById(R.id.rv_app_quick).getWidth());
        assertTrue(item(view, R.id.rv_forecast, 3).getRight() <= view.findViewById(R.id.rv_forecast).getWidth());
        ShadowActivity shadow = shadowOf(home);

        view.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The store opens on the tapped emoji type's tab (tab 0 is the recent one).
        item(view, R.id.rv_emoji, 1).performClick();
        // The store activity is built from the intent the hub started, so its extras decide the
        // tab; with the recent tab at 0, emoji item 1 is expected to select tab 2.
        EMOJListActivity store = Robolectric.buildActivity(EMOJListActivity.class, shadow.getNextStartedActivity()).setup().get();
        TabLayout tabs = store.findViewById(R.id.emoji_tabs);
        MainLooper.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals(2, tabs.getSelectedTabPosition());

        item(view, R.id.rv_app_quick, 0).performClick();
        Intent slot = shadow.getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), slot.getComponent().getClassName());
        // param_name carries the slot index, and the -1 default makes a missing extra fail.
        assertEquals(0, slot.getIntExtra("param_name", -1));

        view.findViewById(R.id.rl_junk_clean).performClick();
        ShadowActivity.IntentForResult junk = shadow.getNextStartedActivityForResult();
        assertEquals(JunkCleanActivity.class.getName(), junk.intent.getComponent().getClassName());
        // Opened for a result with request code 9858, the same code the clean page's junk button
        // is checked for below.
        assertEquals(9858, junk.requestCode);
    }

    @Test
    public void weatherServerDownHidesTheWeatherAndKeepsTheOldValues() throws Exception {
        HomeActivity home = startHome();
        View view = page(home, NotifyFragmentNew.class).getView();
        MainLooper.idleUntil(() -> "Sunnyvale".equals(text(view, R.id.tv_city)));
        // The first load has already arrived, so stopping the server now makes only the refresh
        // below fail.
        AppServer.stop();

        view.findViewById(R.id.weather_update_ui).performClick();
        // The refresh button becoming clickable again is the test's sign that the failed refresh
        // has finished.
        MainLooper.idleUntil(() -> view.findViewById(R.id.weather_update_ui).isClickable());
        idle();
        assertEquals(View.GONE, view.findViewById(R.id.rl_weather).getVisibility());
        // The weather block is hidden, but its labels keep the values from the first load rather
        // than being cleared.
        assertEquals("Sunnyvale", text(view, R.id.tv_city));
        assertEquals("68", text(view, R.id.tv_today_temp));
    }

    @Test
    public void weatherOfFewerThanFourDaysShowsThoseDays() throws Exception {
        HomeActivity home = startHome();
        NotifyFragmentNew hub = page(home, NotifyFragmentNew.class);
        View view = hub.getView();
        MainLooper.idleUntil(() -> "Sunnyvale".equals(text(view, R.id.tv_city)));

        // The weather server's answer for a place with a two-day forecast.
        new WeatherUpdateCallback(hub).onSuccess("{\"location\":{\"city\":\"Cupertino\"},"
                + "\"current_observation\":{\"condition\":{\"temperature\":60,\"text\":\"Cloudy\"}},"
                + "\"forecasts\":[{\"day\":\"Mon\",\"code\":26,\"high\":66,\"low\":52,\"text\":\"Cloudy\"},"
                + "{\"day\":\"Tue\",\"code\":32,\"high\":70,\"low\":50,\"text\":\"Sunny\"}]}");
        // The callback is fed the response directly, without the server. The forecast list then
        // holds the array's two entries rather than four, and the city and temperature follow the
        // new answer.
        idle();
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rv_forecast)).getAdapter().getItemCount());
        assertEquals("Cupertino", text(view, R.id.tv_city));
        assertEquals("60", text(view, R.id.tv_today_temp));
    }

    @Test
    public void hubWhoseViewIsMadeAgainKeepsOneSetOfQuickAppSlots() throws Exception {
        HomeActivity home = startHome();
        NotifyFragmentNew hub = page(home, NotifyFragmentNew.class);
        int slots = ((RecyclerView) hub.getView().findViewById(R.id.rv_app_quick)).getAdapter().getItemCount();
        // commitNow detaches and reattaches synchronously, which destroys the hub's view and
        // creates it again in the same fragment instance; the slot count must match the first
        // view's instead of growing by another set.
        home.getSupportFragmentManager().beginTransaction().detach(hub).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(hub).commitNow();
        assertEquals(slots, ((RecyclerView) hub.getView().findViewById(R.id.rv_app_quick)).getAdapter().getItemCount());
    }

    @Test
    public void quickAppSlotsLaunchTheSavedAppAndASlotWhoseAppIsGoneOpensThePicker() throws Exception {
        ComponentName maps = new ComponentName("test.maps", "test.maps.Main");
        // test.maps gets a MAIN/LAUNCHER filter so it resolves as a launchable app; test.gone is
        // never registered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, filter);
        QuicAppModle saved = new QuicAppModle();
        saved.pkgName = "test.maps";
        // saved leaves index at its default and is expected in slot 0; gone is saved for slot 1.
        Preferences.getInstance().saveQuickApp(saved);
        QuicAppModle gone = new QuicAppModle();
        gone.index = 1;
        gone.pkgName = "test.gone";
        Preferences.getInstance().saveQuickApp(gone);
        AppListManager manager = AppListManager.getInstance(RuntimeEnvironment.getApplication());
        // loaded is reset before refresh so the wait below cannot pass on a flag left true by an
        // earlier load, and only ends once this refresh has finished.
        manager.loaded = false;
        manager.refresh();
        MainLooper.idleUntil(() -> manager.loaded);

        HomeActivity home = startHome();
        home.getPageController().showPage(3);
        idle();
        View view = page(home, NotifyFragmentNew.class).getView();
        item(view, R.id.rv_app_quick, 0).performClick();
        assertEquals(maps, shadowOf(home).getNextStartedActivity().getComponent());
        item(view, R.id.rv_app_quick, 1).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("param_name", -1));
    }

    @Test
    public void cleanPageShowsFreeMemoryAndReturnsTheCleanResults() throws Exception {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1 GiB free of 4 GiB total is 1024 / 4096, or 25 percent, the figure the boost label is
        // expected to show.
        memory.availMem = 1024L * 1024 * 1024;
        memory.totalMem = 4096L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(memory);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("test.other", 2, new String[]{"test.other"});
        shadowOf(am).setProcesses(java.util.Collections.singletonList(other));
        HomeActivity home = startHome();
        home.getPageController().showPage(1);
        View view = page(home, CleanFragment.class).getView();
        assertEquals("25", text(view, R.id.tv_boost_progress));
        ShadowActivity shadow = shadowOf(home);

        view.findViewById(R.id.rl_boost_progress).performClick();
        ShadowActivity.IntentForResult boost = shadow.getNextStartedActivityForResult();
        assertEquals(BoostCleanActivity.class.getName(), boost.intent.getComponent().getClassName());
        assertEquals(9857, boost.requestCode);
        // The boost screen is built from the started intent and its result is handed back; the
        // home screen is expected to answer with the optimal_now toast.
        Activity boostScreen = Robolectric.buildActivity(BoostCleanActivity.class, boost.intent).setup().get();
        shadow.receiveResult(boost.intent, shadowOf(boostScreen).getResultCode(), shadowOf(boostScreen).getResultIntent());
        assertEquals(home.getString(R.string.optimal_now), ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.rl_junk_progress).performClick();
        ShadowActivity.IntentForResult junk = shadow.getNextStartedActivityForResult();
        assertEquals(JunkCleanActivity.class.getName(), junk.intent.getComponent().getClassName());
        assertEquals(9858, junk.requestCode);
        // A 2048-byte file is written to the app's cache dir before the junk screen starts. The
        // screen must delete it during setup and report a size of at least those bytes.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.tmp");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        Activity junkScreen = Robolectric.buildActivity(JunkCleanActivity.class, junk.intent).setup().get();
        assertFalse(cache.exists());
        Intent result = shadowOf(junkScreen).getResultIntent();
        long size = result.getLongExtra("size", 0);
        assertTrue(size >= 2048);
        shadow.receiveResult(junk.intent, shadowOf(junkScreen).getResultCode(), result);
        // The junk result lands on the notify hub's junk labels, split by SizeFormatter into a
        // number and a unit.
        View notify = page(home, NotifyFragmentNew.class).getView();
        assertEquals(SizeFormatter.formatSize(size)[0], text(notify, R.id.tv_junk_progress));
        assertEquals(SizeFormatter.formatSize(size)[1], text(notify, R.id.tv_junk_unit));
    }

    @Test
    public void quickEntryShowsTheClockAndOpensAppsAndTheMusicPage() throws Exception {
        HomeActivity home = startHome();
        View view = page(home, QuickEntryFragment.class).getView();
        assertFalse(text(view, R.id.pe_date).isEmpty());
        assertFalse(text(view, R.id.pe_weak).isEmpty());

        // HOUR_OF_DAY runs from 0 to 23, so hour / 10 is 0, 1 or 2 and always indexes digits; at
        // 14:00 the first hour digit is expected to use n1.
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        int[] digits = {R.drawable.n0, R.drawable.n1, R.drawable.n2};
        assertEquals(digits[hour / 10], shadowOf(((ImageView) view.findViewById(R.id.pe_h1)).getDrawable()).getCreatedFromResId());

        ComponentName chrome = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        // Chrome is registered with a launcher filter so that the quick entry's button has an app
        // to start.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(chrome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(chrome, filter);
        view.findViewById(R.id.pe_chrome).performClick();
        assertEquals(chrome, shadowOf(home).getNextStartedActivity().getComponent());

        view.findViewById(R.id.pe_music).performClick();
        // The music button switches pages: the music page is shown and the quick entry page no
        // longer is.
        assertTrue(page(home, MusicFragment.class).getView().isShown());
        assertFalse(view.isShown());
    }

    @Test
    public void musicListReturnsTheChosenSongWhichPlays() throws Exception {
        // Registered under the media store's authority so that the song list's queries reach
        // Songs; the returned instance lets the test change count later.
        Songs store = Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int i = 0; i < Songs.TITLES.length; i++) {
            // ShadowMediaPlayer needs media info for each data source it is given; each path gets
            // 180000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        HomeActivity home = startHome();
        home.getPageController().showPage(2);
        MusicFragment music = page(home, MusicFragment.class);
        View view = music.getView();

        view.findViewById(R.id.iv_music_list).performClick();
        ShadowActivity.IntentForResult list = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9856, list.requestCode);
        MusicListActivity listScreen = Robolectric.buildActivity(MusicListActivity.class, list.intent).setup().get();
        // The list is expected in title order, so Autumn comes first even though Songs serves Blue
        // Sky first.
        MainLooper.idleUntil(() -> HomeActivity.songList.size() == 3);
        assertEquals("Autumn", HomeActivity.songList.get(0).title);
        idle();
        // In that order item 1 is Blue Sky; clicking it sets the list screen's result, which
        // receiveResult then hands to the home screen.
        item(listScreen.getWindow().getDecorView(), R.id.rv_music_list, 1).performClick();
        shadowOf(home).receiveResult(list.intent, shadowOf(listScreen).getResultCode(), shadowOf(listScreen).getResultIntent());

        assertEquals("Blue Sky", text(view, R.id.tv_music_title));
        // 180000 ms is 180 s, shown as 3:00.
        assertEquals("3:00", text(view, R.id.tv_music_totletime));
        assertTrue(music.mediaPlayer.isPlaying());
        // The play button pauses the playing song; next then moves from Blue Sky to Cold Rain and
        // plays again.
        view.findViewById(R.id.iv_music_play).performClick();
        assertFalse(music.mediaPlayer.isPlaying());
        view.findViewById(R.id.iv_music_next).performClick();
        assertEquals("Cold Rain", text(view, R.id.tv_music_title));
        assertTrue(music.mediaPlayer.isPlaying());

        // A song leaves the media store while the list is open: the list shows each song left once.
        store.count = 2;
        // With count at 2 the store serves only Blue Sky and Autumn, and the change notification
        // makes the open list load again.
        listScreen.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        MainLooper.idleUntil(() -> HomeActivity.songList.size() != 3);
        assertEquals(2, HomeActivity.songList.size());
        // After the reload the list holds Autumn and Blue Sky, each once, so the old three entries
        // were replaced rather than appended to.
        assertEquals("Blue Sky", HomeActivity.songList.get(1).title);

        // Closing the home screen lets the player go.
        controller.pause().stop().destroy();
        // Destroying the home screen must release the player, leaving its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.mediaPlayer).getState());
    }

    @Test
    public void musicPageWithNoSongsOpensTheListThenSaysSo() {
        // No Songs provider is registered in this test.
        HomeActivity home = startHome();
        home.getPageController().showPage(2);
        View view = page(home, MusicFragment.class).getView();

        view.findViewById(R.id.iv_music_play).performClick();
        assertEquals(9856, shadowOf(home).getNextStartedActivityForResult().requestCode);
        view.findViewById(R.id.iv_music_list).performClick();
        assertEquals(9856, shadowOf(home).getNextStartedActivityForResult().requestCode);
        view.findViewById(R.id.iv_music_play).performClick();
        // The first play click and the list button both open the song list for request code 9856;
        // only the second play click, after the list has been opened, shows the No Songs toast.
        assertEquals("No Songs", ShadowToast.getTextOfLatestToast());
    }
}
