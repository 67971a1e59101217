package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.applist.ConfigManager;
import com.bp.applist.EmojiHistory;
import com.welrovan.fragment.EmojiFragment;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The emoji store as the notify hub opens it: the Recent tab and the server's types, picking an
 * emoji, its share popup, and closing the store.
 */
@RunWith(RobolectricTestRunner.class)
public class EMOJListActivityTest {

    private ActivityController<EMOJListActivity> controller;
    private EMOJListActivity activity;

    @Before
    public void setUp() throws Exception {
        // The emoji types and images come from this local server, on the port the emoji paths use.
        AppServer.start(18080);
        // Glide is a singleton that keeps an earlier test's cache folder
        com.bumptech.glide.Glide.tearDown();
        // FileProvider keeps each authority's roots in a static cache, made from an earlier test's folders
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Each test gets a fresh EmojiHistory, so no earlier test's recent emoji show up.
        Field instance = EmojiHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // The server is stopped after each test so the next start can bind the port again.
        AppServer.stop();
    }

    /** Opens the store as EmojiClickListener does, with an emoji type id, and waits for the tabs. */
    private void open(int typeId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EMOJListActivity.class);
        intent.putExtra("param_name", typeId);
        controller = Robolectric.buildActivity(EMOJListActivity.class, intent).setup();
        activity = controller.get();
        // There are three tabs: Recent plus the server's types. The wait covers the asynchronous
        // fetch.
        MainLooper.idleUntil(() -> activity.tabLayout.getTabCount() == 3);
    }

    /** The grid of the page now shown, once its emoji have come from the server. */
    private RecyclerView shownGrid() throws Exception {
        EmojiFragment page = activity.emojiFragments.get(activity.viewPager.getCurrentItem());
        RecyclerView grid = page.getView().findViewById(R.id.emoji_rv);
        // The grid must have items and a bound first holder, because clicks need the holder, not
        // just the count.
        MainLooper.idleUntil(() -> grid.getAdapter().getItemCount() > 0
                && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    @Test
    public void storeShowsRecentAndTheServersTypesWithTheAskedOneSelected() throws Exception {
        open(2);
        // Type id 2 selects position 2, right after Recent and type 1.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertEquals(2, shownGrid().getAdapter().getItemCount());
        // The stand-in delivers no banner, so its container stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ad).getVisibility());

        // Picking a tab moves the pager with it.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void storeComesBackWhenTheSystemRecreatesIt() throws Exception {
        open(1);
        shownGrid();
        // Rotation: the fragment manager restores the emoji pages itself.
        controller.recreate();
        activity = controller.get();
        MainLooper.idleUntil(() -> activity.tabLayout.getTabCount() == 3);
        // The page chosen when the store opened survives the recreation.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void pickingAnEmojiMakesItRecentAndOpensItsSharePopup() throws Exception {
        open(1);
        // This is the second emoji of type 1, with id 102. It becomes the newest recent.
        shownGrid().findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(102, activity.emojiManager.getHistory().get(0).id);
        // Back first closes the share popup, then leaves the store.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharePopupSendsTheEmojiImageToWhatsApp() throws Exception {
        // The WhatsApp package is added to tags so the popup offers it as a share target, at
        // position 0 below.
        BpApplication.getInstance().tags.add("com.whatsapp");
        open(1);
        shownGrid().findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView targets = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.rv_share);
        // The popup's window gets no frame here, so lay its share row out by hand.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 1080, 300);

        // The click repeats until a started activity shows up, because the send may not happen on
        // the first try.
        MainLooper.idleUntil(() -> {
            targets.findViewHolderForAdapterPosition(0).itemView.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The image goes as a stream extra, not as text.
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void closingTheStoreKeepsTheHistoryAndTellsTheHomeScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Another home app is the default one, so popups are not suppressed.
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "test.other.home";
        other.activityInfo.name = "test.other.home.Home";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        open(1);
        shownGrid().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tearing the store down saves the history and posts message 32 to the home screen.
        controller.pause().stop().destroy();

        // The history is saved as JSON text. 101 is the first emoji of type 1.
        assertTrue(ConfigManager.getInstance().getEmojiHistory().contains("\"id\":101"));
        assertTrue(home.getHandler().hasMessages(32));
        // Once the main looper has handled message 32, the emoji popup is showing.
        MainLooper.idleUntil(() -> !home.getHandler().hasMessages(32));
        assertEquals(home.getString(R.string.emoji_set), ((android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_emoji_set)).getText().toString());
    }
}
