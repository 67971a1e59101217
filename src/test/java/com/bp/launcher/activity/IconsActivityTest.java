/*
 * Drives IconsActivity under Robolectric against the local AppServer on port 18080, opening it
 * with an IconModel extra through the open helper. Each test then waits on the main looper with
 * MainLooper.idleUntil for download or ad state before it clicks anything. MobileAds.testFill
 * decides whether an ad is delivered. A test may turn it on, and tearDown turns it off again. The
 * unlock key asserted on is the pack's type name and id joined by an underscore, here "Ocean_2".
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.applist.ConfigManager;
import com.bp.applist.IconUnlockManager;
import com.bp.launcher.request.Urls;
import com.bp.model.IconModel;
import com.bp.util.PrefsUtil;
import com.google.android.gms.ads.MobileAds;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The icon pack screen as the theme list opens it: download, icons, unlock, apply; and the
 * three-day unlock it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class IconsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so the pack address built by Urls.get has a server to answer
        // it.
        AppServer.start(18080);
    }

    @After
    public void tearDown() {
        AppServer.stop();
        // Reset here so a test that turned ad fill on does not change what the next test sees.
        MobileAds.testFill = false;
    }

    /**
     * The pack's typeName "Ocean" and iconId 2 are the pair behind the key "Ocean_2" in the
     * assertions. setup() takes the screen through create, start and resume before it is returned.
     */
    private IconsActivity open(String zip) {
        IconModel pack = new IconModel();
        pack.iconId = 2;
        pack.typeName = "Ocean";
        pack.title = "Ocean Icons";
        pack.resourcePath = Urls.get(zip);
        Intent intent = new Intent(BpApplication.getAppContext(), IconsActivity.class);
        intent.putExtra("iconModel", pack);
        return Robolectric.buildActivity(IconsActivity.class, intent).setup().get();
    }

    @Test
    public void aLockedPackDownloadsShowsItsIconsAndAppliesWhenNoVideoCanBeHad() throws Exception {
        IconsActivity activity = open("files/icons_ocean.zip");
        // Both conditions are awaited: the icons arriving and loadFailed being set, which is the
        // state reached with ad fill off.
        MainLooper.idleUntil(() -> activity.adapter.getItemCount() > 0 && activity.loadFailed);
        assertEquals(View.VISIBLE, activity.unlockMask.getVisibility());
        assertEquals(View.GONE, activity.applyButton.getVisibility());

        // With no video to show, this click removes the mask at once but records no unlock, so the
        // pack stays locked.
        activity.findViewById(R.id.bt_icons_unlock).performClick();
        assertEquals(View.GONE, activity.unlockMask.getVisibility());
        assertFalse(IconUnlockManager.getInstance().isUnlocked("Ocean_2"));

        // Apply stores the pack's key as the icon series, sends action_icon_change as the first
        // broadcast of the test, and closes the screen.
        activity.applyButton.performClick();
        assertEquals("Ocean_2", ConfigManager.getInstance().getIconSeries());
        Intent sent = shadowOf(BpApplication.getInstance()).getBroadcastIntents().get(0);
        assertEquals("action_icon_change", sent.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWatchedVideoUnlocksThePackForThreeDays() throws Exception {
        MobileAds.testFill = true;
        IconsActivity activity = open("files/icons_ocean.zip");
        MainLooper.idleUntil(() -> activity.adReady);
        activity.findViewById(R.id.bt_icons_unlock).performClick();
        MainLooper.idleUntil(() -> activity.applyButton.getVisibility() == View.VISIBLE);
        assertTrue(IconUnlockManager.getInstance().isUnlocked("Ocean_2"));

        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. A stored time one minute younger than that
        // still counts as unlocked, and one a second older does not.
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        PrefsUtil.putString(activity, "unlock_icons", "Ocean_2:" + (System.currentTimeMillis() - threeDays + 60000));
        // loadUnlocks rereads the stored "unlock_icons" string, so the edited time only takes
        // effect after this call.
        IconUnlockManager.getInstance().loadUnlocks();
        assertTrue(IconUnlockManager.getInstance().isUnlocked("Ocean_2"));
        PrefsUtil.putString(activity, "unlock_icons", "Ocean_2:" + (System.currentTimeMillis() - threeDays - 1000));
        IconUnlockManager.getInstance().loadUnlocks();
        assertFalse(IconUnlockManager.getInstance().isUnlocked("Ocean_2"));
        // The bundled default pack is always unlocked.
        assertTrue(IconUnlockManager.getInstance().isUnlocked("Flame_1"));
    }

    @Test
    public void aFailedDownloadClosesTheScreen() throws Exception {
        IconsActivity activity = open("files/missing.zip");
        MainLooper.idleUntil(activity::isFinishing);
    }
}
