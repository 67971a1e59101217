/*
 * Opens WallpaperDetailActivity with a type 1 model whose resPath is a zip on the local server,
 * then follows download, scene, unlock and apply. Apply starts the system live-wallpaper chooser
 * for a result with request code 0. The test feeds RESULT_OK back with receiveResult, and only
 * then come the success toast and finishing. MobileAds.testFill and the native-ad config flag
 * change whether apply is followed by an interstitial and what the loading dialog waits for.
 * testFill is reset in tearDown.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.applist.ConfigManager;
import com.bp.launcher.request.Urls;
import com.bp.model.WallpaperModel;
import com.google.android.gms.ads.MobileAds;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The live wallpaper detail as the theme list opens it: download and scene, unlock, apply through
 * the system's chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void tearDown() {
        MobileAds.testFill = false;
        AppServer.stop();
    }

    /**
     * The zip path is resolved against the local server by Urls.get and given to the screen as
     * resPath.
     */
    private WallpaperDetailActivity open(String zip) {
        WallpaperModel wallpaper = new WallpaperModel();
        wallpaper.wallpaperType = 1;
        wallpaper.pkgName = "bp.hd.flame.tiger.lwp";
        wallpaper.title = "Flame Tiger";
        wallpaper.resPath = Urls.get(zip);
        Intent intent = new Intent(BpApplication.getAppContext(), WallpaperDetailActivity.class);
        intent.putExtra("wallpapermodel", wallpaper);
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheSceneUnlocksAndAppliesThroughTheChooser() throws Exception {
        WallpaperDetailActivity activity = open("files/lwp_flame_tiger.zip");
        // The scene directory reaching the GL view and the apply button showing are awaited
        // separately, as neither wait implies the other.
        MainLooper.idleUntil(() -> activity.getCocos2dxGlSurfaceView().getSceneDir() != null);
        MainLooper.idleUntil(() -> activity.applyButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.previewRoot.getVisibility());

        // No video can be had, so the lock goes as the code does on a failed load.
        activity.findViewById(R.id.btn_unlock).performClick();
        MainLooper.idleUntil(() -> activity.previewRoot.getVisibility() == View.GONE);

        activity.applyButton.performClick();
        // getNextStartedActivityForResult removes the chooser intent, so the request code and
        // extras checked are those of this apply.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, chooser.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName service = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser is pointed at the app's own wallpaper service class.
        assertEquals("com.bp.wallpaper.LivewWallpaperService", service.getClassName());

        // Answers as if the user confirmed in the chooser. The toast and finishing are asserted
        // only after this result.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.hint_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheNativeAdFlagOnNoFillGetsPastLoading() throws Exception {
        ConfigManager.getInstance().setLoadNativeAdWallpaper(true);
        WallpaperDetailActivity activity = open("files/lwp_flame_tiger.zip");
        MainLooper.idleUntil(() -> activity.applyButton.getVisibility() == View.VISIBLE);
        // Even with the native-ad flag on and no ad delivered, the loading dialog has closed by
        // the time apply shows.
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void afterApplyingALoadedInterstitialShows() throws Exception {
        MobileAds.testFill = true;
        WallpaperDetailActivity activity = open("files/lwp_flame_tiger.zip");
        // interstitialPending and a visible apply are both awaited, so the click happens with an
        // interstitial ready.
        MainLooper.idleUntil(() -> activity.interstitialPending && activity.applyButton.getVisibility() == View.VISIBLE);
        activity.applyButton.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // The stand-in's shown ad opens and closes at once; only its closing sends the screen home.
        MainLooper.idleUntil(() -> activity.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsTheError() throws Exception {
        // missing.zip is not served, so the download fails.
        open("files/missing.zip");
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The text is asserted only after a toast exists, so a slow failure does not read an empty
        // toast.
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }
}
