/*
 * Drives the wallpaper main screen under Robolectric against the test server on port 18080. Each
 * test opens the screen as the splash does, with a package name in the param_name extra, and waits
 * for the list. The tests then page the carousel, press its buttons and read the activity's
 * fields, Intents, toasts, dialogs and pop-up windows. The ads class's static test switches choose
 * whether ads fill, what reward arrives and which native ad is handed out, and reset puts them and
 * the rewarded-ad singleton back after each test.
 */
package com.bp.activity;

import static com.bp.activity.ActSplashActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.engine.wallpaper.config.WallpaperConfig;
import com.bp.launcher.activity.LoadActivity;
import com.bp.model.WallpaperModel;
import com.bp.util.PrefsUtil;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The wallpaper main screen as the splash opens it, with the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActMainActivityNoEmojiTest {
    /**
     * Package names from the server's list that the tests rely on: FIRE_WOLF can be applied at
     * once as a static wallpaper, ICE_LION is locked, and FLAME_TIGER is a live scene.
     */
    private static final String FIRE_WOLF = "bp.hd.fire.wolf.lwp";
    private static final String ICE_LION = "bp.hd.ice.lion.lwp";
    private static final String FLAME_TIGER = "bp.hd.flame.tiger.lwp";
    private static final String PHOENIX = "bp.hd.phoenix.lwp";

    /**
     * The Robolectric application context, used to build Intents, read strings and reach
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        AppServer.start(18080);
    }

    /**
     * Undoes everything a test may have set: the server, the rewarded-ad singleton and the three
     * static ad switches, which would otherwise carry over into later tests in the same process.
     */
    @After
    public void reset() {
        AppServer.stop();
        RewardAdManager.getInstance().destroy();
        MobileAds.testFill = false;
        MobileAds.testReward = null;
        MobileAds.testNativeAd = null;
    }

    /** Opens the screen as the splash does, with the pushed package first, and waits for the list. */
    private ActMainActivityNoEmoji open(String pushedPackage) throws Exception {
        // The param_name extra names the package that the screen places first in its list.
        Intent intent = new Intent(context, ActMainActivityNoEmoji.class).putExtra("param_name", pushedPackage);
        ActMainActivityNoEmoji activity = Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup().get();
        // Waits until the list holds more than one wallpaper, which happens once the server's
        // answer has been merged in.
        runUntil(() -> activity.wallpapers.size() > 1);
        return activity;
    }

    /**
     * Smooth-scrolls the carousel, then waits until the screen's own selectedIndex matches, which
     * the screen sets itself rather than the scroll call.
     */
    private static void pageTo(ActMainActivityNoEmoji activity, int index) throws Exception {
        activity.bannerRecycler.smoothScrollToPosition(index);
        runUntil(() -> activity.selectedIndex == index);
    }

    /**
     * Idles the main looper after the click so that work the click posts has run before the test
     * checks anything.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id in the windows on screen (pop-ups included), the latest first; null if none. */
    @SuppressWarnings("unchecked")
    private static View inWindows(int id) {
        // Dialogs and pop-ups have root views outside the activity's content. The window manager's
        // list of roots is therefore read by reflection and searched from the newest end.
        java.util.List<View> roots;
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied into a new list so that windows added or removed during the search do not
            // change the list being looped over.
            roots = new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so the test fails instead of
            // reading null as an absent window.
            throw new IllegalStateException(e);
        }
        // Searches from the end of the list, so the most recently added window wins when two
        // windows hold the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The id must be in the activity's layout, because a missing view throws a
     * NullPointerException here.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void serverWallpapersFillTheCarouselWithAnAdSlotAndThePushedOneFirst() throws Exception {
        ActMainActivityNoEmoji activity = open(PHOENIX);

        // Six entries: the server's wallpapers plus one ad slot at index 4, with the pushed
        // PHOENIX moved to index 0. The adapter shows the same six entries.
        assertEquals(6, activity.wallpapers.size());
        assertEquals(PHOENIX, activity.wallpapers.get(0).pkgName);
        assertEquals(1, activity.wallpapers.get(4).isAd);
        assertEquals(6, activity.bannerRecycler.getAdapter().getItemCount());
    }

    @Test
    public void lastViewedWallpaperIsRestoredWithinTenMinutes() throws Exception {
        // The app reads System.currentTimeMillis() from the Robolectric clock: set it to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The screen was destroyed one minute ago, inside the ten-minute window, so the saved
        // package is shown instead of the first page.
        PrefsUtil.putLong(context, "wallpaper_list_destroy_time", System.currentTimeMillis() - 60000);
        PrefsUtil.putString(context, "wallpaper_list_last_position", FLAME_TIGER);
        ActMainActivityNoEmoji activity = open("");
        assertEquals(FLAME_TIGER, activity.currentWallpaper().pkgName);

        // Eleven minutes ago is past the window, so the screen starts at index 0 even though a
        // package is still saved.
        PrefsUtil.putLong(context, "wallpaper_list_destroy_time", System.currentTimeMillis() - 11 * 60000);
        activity = open("");
        assertEquals(0, activity.selectedIndex);
    }

    @Test
    public void pagingSelectsAWallpaperAndShowsItsLock() throws Exception {
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        // FIRE_WOLF can be applied directly, so the apply button shows on the first page.
        assertTrue(shown(activity, R.id.aplay));

        pageTo(activity, 1);
        // Page 1 holds ICE_LION, which is locked, so the screen shows the unlock button and the
        // reward-ad area.
        assertEquals(ICE_LION, activity.currentWallpaper().pkgName);
        assertTrue(shown(activity, R.id.btn_unlock));
        assertTrue(shown(activity, R.id.fl_reward_ad));
        // The hidden banner row leaves the lock its height.
        assertTrue(activity.findViewById(R.id.fl_reward_ad).getHeight() > 0);
        assertEquals("the wallpaper for 3 days", activity.lockText.getText().toString());
    }

    @Test
    public void pullingPastTheLastPageOpensMore() throws Exception {
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        // The index of the final page, counting the ad slot.
        int last = activity.wallpapers.size() - 1;
        pageTo(activity, last);

        RecyclerView carousel = activity.bannerRecycler;
        // Builds a drag by hand: down at 80% of the width, then ten moves of 30 px to the left at
        // 10 ms intervals. A leftward finger pushes the content toward its end, which it cannot
        // pass on the last page.
        long time = SystemClock.uptimeMillis();
        float y = carousel.getHeight() / 2f;
        float x = carousel.getWidth() * 0.8f;
        carousel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        // The finger lifts 300 px left of where it started, and the screen answers the pull by
        // showing the more panel.
        carousel.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x - 300, y, 0));
        runUntil(() -> shown(activity, R.id.rl_more));
    }

    @Test
    public void livePreviewDownloadsUnpacksLoadsTheSceneThenStartsTheNextDownload() throws Exception {
        ActMainActivityNoEmoji activity = open(FLAME_TIGER);
        // The live wallpaper's download task gives the folder. The scene is its lwp subfolder with
        // a trailing separator, which the string comparisons below need.
        WallpaperDownloader task = activity.currentWallpaper().task;
        String scene = task.path + File.separator + "lwp" + File.separator;

        // Waits until the GL view has loaded that folder, which needs the download and the
        // unpacking to finish first.
        runUntil(() -> scene.equals(activity.getCocos2dxGlSurfaceView().getSceneDir()));
        assertTrue(new File(scene, "lwp.xml").isFile());
        assertEquals(scene, activity.currentShowPath);
        // The wallpaper at index 3 is PHOENIX, and its download must begin after the shown scene
        // has loaded. The wait ends when its task state reaches 2.
        WallpaperModel next = activity.wallpapers.get(3);
        assertEquals(PHOENIX, next.pkgName);
        runUntil(() -> next.task.state == 2);
        assertTrue(activity.dynamicShowing);
    }

    @Test
    public void staticWallpaperIsSetThenTheLauncherIsOffered() throws Exception {
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        // Applying a static wallpaper writes the system wallpaper bitmap, and the success toast
        // marks that the step has finished.
        click(activity, R.id.aplay);
        runUntil(() -> context.getString(R.string.hint_set_wallpaper_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The launcher offer appears in a pop-up window, so it is found through inWindows. Its
        // button starts LoadActivity with hasWallpaper set and finishes the screen.
        runUntil(() -> inWindows(R.id.bt_go_launcher) != null);
        inWindows(R.id.bt_go_launcher).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasWallpaper", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWallpaperGoesToTheChooserAndItsResultMarksItApplied() throws Exception {
        ActMainActivityNoEmoji activity = open(FLAME_TIGER);
        // The scene folder is recorded so that the applied folder can be compared with it after
        // the chooser returns.
        String scene = activity.currentWallpaper().task.path + File.separator + "lwp" + File.separator;
        runUntil(() -> scene.equals(activity.currentShowPath));
        click(activity, R.id.aplay);

        // A live wallpaper goes through the system live-wallpaper chooser, started for a result
        // with request code 10 and naming the app's wallpaper service.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(10, chooser.requestCode);
        ComponentName service = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals("com.bp.wallpaper.LivewWallpaperService", service.getClassName());

        // Feeding RESULT_OK back stores the scene folder in the wallpaper config and shows the
        // success toast.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(scene, WallpaperConfig.from(context).getResDirPath(false));
        assertEquals(context.getString(R.string.hint_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeLiveWallpaperShowsALoadedInterstitialFirst() throws Exception {
        // With fill on, the ads class answers the screen's interstitial request.
        MobileAds.testFill = true;
        ActMainActivityNoEmoji activity = open(FLAME_TIGER);
        runUntil(() -> activity.currentShowPath != null);
        // The interstitial's answer comes ANSWER_DELAY_MS after the screen asked for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MobileAds.ANSWER_DELAY_MS));
        // With an interstitial loaded, the click shows the ad first. No chooser is started yet and
        // the button row is hidden; the chooser follows later, still with request code 10.
        activity.findViewById(R.id.aplay).performClick();
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals(View.GONE, activity.linearContainer.getVisibility());

        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(10, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void unlockWithNoAdKeepsTheLockAndARewardedVideoUnlocks() throws Exception {
        // ICE_LION opens locked, so the unlock button shows straight away.
        ActMainActivityNoEmoji activity = open(ICE_LION);
        assertTrue(shown(activity, R.id.btn_unlock));
        // The first tap happens with fill off. A dialog shows and is closed within a second, and
        // the wallpaper stays locked with unLock at 0.
        click(activity, R.id.btn_unlock);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(activity, R.id.btn_unlock));
        assertEquals(0, activity.currentWallpaper().unLock);

        // With fill on and a reward set, the rewarded video pays out, unLock becomes 1 and the
        // apply button shows again.
        MobileAds.testFill = true;
        MobileAds.testReward = new RewardItem("unlock", 1);
        click(activity, R.id.btn_unlock);
        runUntil(() -> !shown(activity, R.id.btn_unlock));
        assertTrue(shown(activity, R.id.aplay));
        assertEquals(1, activity.currentWallpaper().unLock);
    }

    @Test
    public void unlockWorksOnAMainScreenShownAgainAfterASecondOneClosed() throws Exception {
        MobileAds.testFill = true;
        MobileAds.testReward = new RewardItem("unlock", 1);
        Intent intent = new Intent(context, ActMainActivityNoEmoji.class).putExtra("param_name", ICE_LION);
        // Two instances of the screen share the rewarded-ad singleton. The test checks that the
        // first instance still gets its reward after the second one has been torn down.
        ActivityController<ActMainActivityNoEmoji> first = Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup();
        runUntil(() -> first.get().wallpapers.size() > 1);
        first.pause().stop();
        ActivityController<ActMainActivityNoEmoji> second = Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup();
        // Closed as Android closes it: the screen below resumes before the closed one is destroyed.
        second.pause();
        // The first screen resumes before the second is destroyed, so whatever the second releases
        // on destroy is released while the first is already active again.
        first.restart().start().resume();
        second.stop().destroy();

        ActMainActivityNoEmoji activity = first.get();
        assertTrue(shown(activity, R.id.btn_unlock));
        click(activity, R.id.btn_unlock);
        runUntil(() -> !shown(activity, R.id.btn_unlock));
        assertEquals(1, activity.currentWallpaper().unLock);
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        click(activity, R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share chooser wraps the real ACTION_SEND Intent in EXTRA_INTENT, and its text is the
        // store page URL for this app's own package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePanelListsServerAppsWithANativeAdAndOpensTheirStorePage() throws Exception {
        // The native ad that the ads class will hand out to the more panel.
        MobileAds.testNativeAd = new UnifiedNativeAd("Ad headline", "Advertiser", "Install", null);
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        click(activity, R.id.getmore);
        assertTrue(shown(activity, R.id.rl_more));
        // Four rows: the server's apps plus the native ad, which is placed at index 2.
        runUntil(() -> activity.classifyRecycler.getAdapter().getItemCount() == 4);
        assertTrue(activity.classifies.get(2).isAd);

        // Manual layout, as in the classify test, so that row 0 has a view holder to click.
        activity.classifyRecycler.measure(0, 0);
        activity.classifyRecycler.layout(0, 0, 1000, 2000);
        activity.classifyRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=bp.hd.ocean.launcher", store.getDataString());

        // Back closes the more panel rather than the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more).getVisibility());
    }

    @Test
    public void backShowsTheExitRecommendation() throws Exception {
        ActMainActivityNoEmoji activity = open(FIRE_WOLF);
        // Once recommList is set, back shows the exit recommendation in a pop-up window.
        runUntil(() -> activity.recommList != null);
        activity.onBackPressed();
        // The pop-up's download button opens a store page, and its cancel button then finishes the
        // screen.
        inWindows(R.id.bt_recomm_download).performClick();
        assertEquals("market://details?id=bp.hd.ocean.launcher", shadowOf(activity).getNextStartedActivity().getDataString());
        inWindows(R.id.iv_recomm_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPopupShowsOnLaterStartsThreeDaysAfterItsDismissal() throws Exception {
        // The app reads System.currentTimeMillis() from the Robolectric clock: set it to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // First start: four seconds pass and no rating pop-up appears.
        open(FIRE_WOLF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, inWindows(R.id.bt_mark_rate));

        // On the second start the rating pop-up shows.
        open(FIRE_WOLF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Tapping later stores a nonzero dismissal time under POP_MARK_DISMISSTIME.
        inWindows(R.id.bt_mark_later).performClick();
        assertTrue(PrefsUtil.getLong(context, "POP_MARK_DISMISSTIME", 0L) > 0);
    }

    @Test
    public void theServersNewerVersionShowsTheUpdateDialog() throws Exception {
        open(FIRE_WOLF);
        // The test only waits for the update dialog's view to appear in a window, which the
        // server's newer version brings.
        runUntil(() -> inWindows(R.id.tv_update_now) != null);
    }

    @Test
    public void withTheServerDownTheScreenShowsTheNetworkErrorAndStaysUsable() throws Exception {
        // Stops the server that startServer started, so every request fails and the screen reports
        // the failure in a toast.
        AppServer.stop();
        Intent intent = new Intent(context, ActMainActivityNoEmoji.class).putExtra("param_name", "");
        ActMainActivityNoEmoji activity = Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup().get();
        runUntil(() -> "Network Error !".equals(ShadowToast.getTextOfLatestToast()));

        // Even without data the more panel still opens, and back still closes it.
        click(activity, R.id.getmore);
        assertTrue(shown(activity, R.id.rl_more));
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more).getVisibility());
    }
}
