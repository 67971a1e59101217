/*
 * Exercises ActSplashActivity opened with the launcher Intent, against AppServer on port 18080,
 * which also records the events the app posts. Time is driven through the paused main looper.
 * idleFor advances the app clock to fire the countdown. runUntil mixes real sleeps with clock
 * steps so work on other threads, such as server replies, can reach the main thread. Event checks
 * take counts before the splash starts and compare against them, rather than expecting absolute
 * totals.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.util.PrefsUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The splash as the launcher opens it: countdown, skip, first open, remote config, topic, push
 * extras.
 */
@RunWith(RobolectricTestRunner.class)
public class ActSplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    /** Lets the app's clock run while other threads (server, pool) work, until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline on the wall clock. Each round gives other threads 20 ms of real
        // time, then advances the app clock by 50 ms and runs what is due. Past the deadline, the
        // final assertTrue fails with the message "not within 10 s".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not within 10 s", condition.getAsBoolean());
    }

    private static Intent launcherIntent() {
        // Uses the package manager's launch Intent so the splash receives the same action and
        // category as when started from the launcher.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int eventsNamed(String action) {
        int count = 0;
        for (String event : AppServer.events()) {
            // The quotes around the action make a longer name that merely contains it not count.
            if (event.contains("\"" + action + "\"")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void countdownHandsOnToMainScreenAndFirstOpenIsRecorded() throws Exception {
        int firstOpens = eventsNamed("Splash_First_Open");
        int opens = eventsNamed("Splash_Open");
        ActSplashActivity splash = Robolectric.buildActivity(ActSplashActivity.class, launcherIntent()).setup().get();
        // Nothing has started after 1500 ms of app time, but something has after 2500 ms, so the
        // hand-on happens in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActMainActivityNoEmoji.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // First_start_time is written on this first open, so it no longer reads back as the
        // default.
        assertNotEquals("", PrefsUtil.getString(context, "First_start_time", ""));
        runUntil(() -> eventsNamed("Splash_First_Open") == firstOpens + 1);

        // A second splash on the same preferences is no longer a first open: Splash_Open grows by
        // one, while Splash_First_Open stays at its baseline plus one.
        Robolectric.buildActivity(ActSplashActivity.class, launcherIntent()).setup();
        runUntil(() -> eventsNamed("Splash_Open") == opens + 1);
        assertEquals(firstOpens + 1, eventsNamed("Splash_First_Open"));
    }

    @Test
    public void tapOnSkipHandsOnAtOnce() {
        ActSplashActivity splash = Robolectric.buildActivity(ActSplashActivity.class, launcherIntent()).setup().get();
        splash.findViewById(R.id.splash_tv_time).performClick();

        assertEquals(ActMainActivityNoEmoji.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteConfigIsStoredAndPackageTopicSubscribed() throws Exception {
        // A com.google.android.gms package is registered before the splash starts; the last
        // assertion then expects the app's own package name among the subscribed FirebaseMessaging
        // topics.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);

        Robolectric.buildActivity(ActSplashActivity.class, launcherIntent()).setup();
        // The banner flag turning true marks the remote config reply as stored; the remaining keys
        // are then read from that same reply.
        runUntil(() -> PrefsUtil.getBoolean(context, "sp_key_banner_ad_show", false));

        // Read straight from the bp_prefs file with getInt, so the value must have been stored as
        // an int.
        assertEquals(4, context.getSharedPreferences("bp_prefs", Context.MODE_PRIVATE).getInt("sp_key_preview_ad_num", 0));
        assertTrue(PrefsUtil.getBoolean(context, "sp_key_ad_show", false));
        // The default is true, so this passes only if the config stored false explicitly.
        assertFalse(PrefsUtil.getBoolean(context, "sp_key_show_emoji", true));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(context.getPackageName()));
    }

    @Test
    public void pushedPackageIsPassedOnOnlyForTypeOne() {
        // With resourceType "1" the pkgName extra comes through as param_name. With "2" the
        // started Intent carries an empty string instead.
        Intent push = launcherIntent().putExtra("resourceType", "1").putExtra("pkgName", "bp.hd.phoenix.lwp");
        ActSplashActivity splash = Robolectric.buildActivity(ActSplashActivity.class, push).setup().get();
        splash.findViewById(R.id.splash_tv_time).performClick();
        assertEquals("bp.hd.phoenix.lwp", shadowOf(splash).getNextStartedActivity().getStringExtra("param_name"));

        Intent other = launcherIntent().putExtra("resourceType", "2").putExtra("pkgName", "bp.hd.phoenix.lwp");
        splash = Robolectric.buildActivity(ActSplashActivity.class, other).setup().get();
        splash.findViewById(R.id.splash_tv_time).performClick();
        assertEquals("", shadowOf(splash).getNextStartedActivity().getStringExtra("param_name"));
    }
}
