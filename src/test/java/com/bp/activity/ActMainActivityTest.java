/*
 * Drives the emoji main screen in Robolectric against a local AppServer on port 18080. The tests
 * have the splash hand on its Intent with the emoji preference set, then build ActMainActivity
 * from that Intent. They idle the main looper until the tabs arrive and read each page's grid only
 * once its first item is bound. setUp clears the EmojiHistory singleton so recents from an earlier
 * test stay out of the Recent tab. tearDown stops the server so the next test can start it again
 * on the same port.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.MainLooper;
import com.bp.applist.EmojiHistory;
import com.bp.util.PrefsUtil;
import com.welrovan.fragment.EmojiFragment;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The emoji main screen as the splash opens it when the emoji setting is on: the server's emoji
 * types as tabs, picking an emoji, and the recent tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActMainActivityTest {

    private ActMainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
        // Setting the static instance to null makes the next EmojiHistory.getInstance() build a
        // fresh object, so the Recent tab starts empty.
        Field instance = EmojiHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /** Starts the splash with the emoji setting on, skips it and opens what it hands on to. */
    private Intent splashHandsOn() {
        // The preference has to be written before the splash is built; with it on, the splash
        // starts ActMainActivity rather than ActMainActivityNoEmoji.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "sp_key_show_emoji", true);
        ActSplashActivity splash = Robolectric.buildActivity(ActSplashActivity.class).setup().get();
        // Clicking the countdown view skips the wait, so the next started Intent is there at once
        // without advancing the clock.
        splash.findViewById(R.id.splash_tv_time).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Waits until the adapter holds items from the server and position 0 has a view holder, so
     * callers can count or click items directly.
     */
    private RecyclerView grid(int page) throws Exception {
        EmojiFragment fragment = activity.emojiFragments.get(page);
        RecyclerView grid = fragment.getView().findViewById(R.id.emoji_rv);
        MainLooper.idleUntil(() -> grid.getAdapter().getItemCount() > 0
                && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    @Test
    public void splashOpensTheEmojiScreenWhenTheSettingIsOn() {
        Intent next = splashHandsOn();
        assertEquals(ActMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emojiTabsShowTheServersTypesAndEachTabItsEmoji() throws Exception {
        activity = Robolectric.buildActivity(ActMainActivity.class, splashHandsOn()).setup().get();
        // The tabs are filled asynchronously; three means the Recent tab at index 0 plus two
        // server types.
        MainLooper.idleUntil(() -> activity.emojiTabs.getTabCount() == 3);
        // Tab 0 is the recent tab; the first server type is shown.
        assertEquals(1, activity.emojiPager.getCurrentItem());
        assertEquals(2, grid(1).getAdapter().getItemCount());

        activity.emojiTabs.getTabAt(2).select();
        assertEquals(2, activity.emojiPager.getCurrentItem());
        assertEquals(2, grid(2).getAdapter().getItemCount());
    }

    @Test
    public void pickingAnEmojiPutsItFirstInTheRecentTabAndOpensItsSharePopup() throws Exception {
        activity = Robolectric.buildActivity(ActMainActivity.class, splashHandsOn()).setup().get();
        MainLooper.idleUntil(() -> activity.emojiTabs.getTabCount() == 3);
        // Item 1 is picked before item 0, so the newest-first history ends up as 101 then 102.
        grid(1).findViewHolderForAdapterPosition(1).itemView.performClick();
        grid(1).findViewHolderForAdapterPosition(0).itemView.performClick();

        // The share popup is reached through the application shadow's latest popup window and
        // recognised by its rv_share list.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_share));
        activity.emojiTabs.getTabAt(0).select();
        RecyclerView recent = grid(0);
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(101, activity.resourceProvider.getHistory().get(0).id);
        assertEquals(102, activity.resourceProvider.getHistory().get(1).id);
    }
}
