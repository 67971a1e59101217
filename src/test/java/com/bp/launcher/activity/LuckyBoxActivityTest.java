/*
 * Opens LuckyBoxActivity against the local server and waits until its recommend field holds the
 * server's reward. A spin is driven by clicking the go image and advancing the main looper six
 * seconds of virtual time. Apply then dispatches on the reward's type, either to one of the app's
 * screens or to a view intent. sLaunchCount is zeroed and MobileAds.testFill reset around each
 * test, so these values do not carry over from an earlier test.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.launcher.model.RecommendModel;
import com.google.android.gms.ads.MobileAds;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The lucky box as the desktop opens it: a spin shows the server's reward, Apply opens it by its
 * type, and a shown interstitial is followed by the reward.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxActivityTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
        // The launch count is static and outlives a single test, so it is zeroed before each one.
        BpApplication.sLaunchCount = 0;
    }

    @After
    public void tearDown() {
        AppServer.stop();
        MobileAds.testFill = false;
    }

    private LuckyBoxActivity open() throws Exception {
        LuckyBoxActivity activity = Robolectric.buildActivity(LuckyBoxActivity.class,
                new Intent(BpApplication.getAppContext(), LuckyBoxActivity.class)).setup().get();
        // recommend stays null until the server's reward has arrived. Clicking Apply earlier would
        // have no reward to open.
        MainLooper.idleUntil(() -> activity.recommend != null);
        return activity;
    }

    @Test
    public void goSpinsAndShowsTheRewardWhichApplyOpens() throws Exception {
        LuckyBoxActivity activity = open();
        View result = activity.findViewById(R.id.lucky_box_result);
        activity.findViewById(R.id.iv_go).performClick();
        // Six seconds of looper time let the spin and its delayed result run to the end. The go
        // image is enabled again afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(activity.goImage.isEnabled());

        // The server's reward is type 1, a live wallpaper.
        activity.findViewById(R.id.reward_apply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        // The reward reaches the wallpaper screen under the same "wallpapermodel" extra that the
        // wallpaper screens' own tests pass.
        assertNotNull(next.getParcelableExtra("wallpapermodel"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRewardShowsAfterTheInterstitialCloses() throws Exception {
        MobileAds.testFill = true;
        LuckyBoxActivity activity = open();
        MainLooper.idleUntil(() -> activity.adReady);
        // Called directly with an interstitial loaded. The result view only appears after the ad
        // closes, so it is awaited rather than asserted at once.
        activity.showResult(true);
        View result = activity.findViewById(R.id.lucky_box_result);
        MainLooper.idleUntil(() -> result.getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyOpensEachTypeOfRewardInItsScreen() throws Exception {
        LuckyBoxActivity activity = open();
        // Indexed by reward type: 0 static wallpaper, 1 live wallpaper, 2 icons, 3 theme list, 5
        // game. Types 4 and 6 have no component and are checked by their data instead.
        String[] expected = {StaticWallpaperActivity.class.getName(), WallpaperDetailActivity.class.getName(),
                IconsActivity.class.getName(), ThemeListActivity.class.getName(), null,
                GameActivity.class.getName(), Intent.ACTION_VIEW};
        for (int type = 0; type < expected.length; type++) {
            RecommendModel reward = new RecommendModel();
            reward.type = type;
            // pkgName feeds the market link for type 4. url is the view intent's data for type 6
            // and the "url" extra for type 5.
            reward.pkgName = "bp.hd.ocean.launcher";
            reward.url = "http://127.0.0.1:18080/files/game.html";
            // The reward is swapped in place, so one open screen serves all seven types.
            // getNextStartedActivity removes each intent, so each pass reads its own.
            activity.recommend = reward;
            activity.findViewById(R.id.reward_apply).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (type == 4) {
                assertEquals("market://details?id=bp.hd.ocean.launcher", next.getDataString());
            } else if (type == 6) {
                assertEquals(reward.url, next.getDataString());
            } else {
                assertEquals(expected[type], next.getComponent().getClassName());
            }
            if (type == 3) {
                // The theme list is opened with index 3.
                assertEquals(3, next.getIntExtra("index", -1));
            }
            if (type == 5) {
                assertEquals(reward.url, next.getStringExtra("url"));
            }
        }
    }
}
