/*
 * Opens StaticWallpaperActivity with a type 0 WallpaperModel whose guidePath points at an image on
 * the local server. The apply button is awaited before anything is checked, and by then the image
 * view holds a drawable. A click then sets the system wallpaper and shows a toast. An image the
 * server cannot supply ends with a failure toast and the screen closing.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bp.BpApplication;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.MainLooper;
import com.bp.launcher.request.Urls;
import com.bp.model.WallpaperModel;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The static wallpaper screen as the theme list opens it: shows the image and sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticWallpaperActivityTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * guidePath is the image address the screen loads. The model is passed under the
     * "wallpapermodel" extra.
     */
    private StaticWallpaperActivity open(String guidePath) {
        WallpaperModel wallpaper = new WallpaperModel();
        wallpaper.wallpaperType = 0;
        wallpaper.pkgName = "bp.hd.fire.wolf.lwp";
        wallpaper.guidePath = guidePath;
        Intent intent = new Intent(BpApplication.getAppContext(), StaticWallpaperActivity.class);
        intent.putExtra("wallpapermodel", wallpaper);
        return Robolectric.buildActivity(StaticWallpaperActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndSetsItAsTheSystemWallpaper() throws Exception {
        StaticWallpaperActivity activity = open(Urls.get("files/wp_fire_wolf.png"));
        View apply = activity.findViewById(R.id.bt_static_apply);
        // The drawable is asserted only after this wait, once the apply button has turned visible.
        MainLooper.idleUntil(() -> apply.getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_static_wallpaper)).getDrawable());

        apply.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // FLAG_SYSTEM checks the bitmap went to the home-screen wallpaper, not only the lock
        // screen.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageThatCannotBeHadClosesTheScreen() throws Exception {
        StaticWallpaperActivity activity = open(Urls.get("files/missing.png"));
        // missing.png is not served, so the load fails and the screen finishes on its own.
        MainLooper.idleUntil(activity::isFinishing);
        assertEquals("Load Wallpaper Failure", ShadowToast.getTextOfLatestToast());
    }
}
