/*
 * Runs LoadActivity and checks what it leaves behind: the wallpaper, the icon series, the unpacked
 * pack, the game URL, the dock and desktop items, and the start of HomeActivity. setUp gives each
 * test the same starting point. It clears AppListManager's singleton by reflection, installs a new
 * LauncherServiceLocator and adds three packages. WallpaperManagerShadow keeps whatever bitmap
 * setBitmap receives. It is cleared before each test, so a null afterwards means no wallpaper was
 * set. The open helper waits for two things that finish separately: the start of the next activity
 * and the fetched game URL.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import com.bp.MainLooper;
import com.bp.launcher.InstalledApps;
import com.bp.launcher.activity.action.LauncherServiceLocator;
import com.bp.applist.AppIcons;
import com.bp.applist.AppListManager;
import com.bp.applist.ConfigManager;
import com.bp.applist.DropTarget;
import com.bp.applist.IconPaths;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.widget.AppItemView;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher setup as the main screen's go-to-launcher popup opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class LoadActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
        app = RuntimeEnvironment.getApplication();
        // The shadow's field is static and survives between tests in one JVM, so it is nulled
        // before every run.
        WallpaperManagerShadow.wallpaper = null;
        // The app list keeps the first context it was given; each test has a new application.
        Field instance = AppListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Points ServiceLocator's data lookups at this test's application rather than one left by
        // an earlier test.
        ServiceLocator.setDefault(new LauncherServiceLocator(app));
        // Contacts and Chrome are expected in dock slots 1 and 4. Notes is placed in no checked
        // slot, and it serves the test of an app the pack does not map.
        InstalledApps.installPackage("com.android.contacts", "Contacts");
        InstalledApps.installPackage("com.android.chrome", "Chrome");
        InstalledApps.installPackage("com.example.notes", "Notes");
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private LoadActivity open(boolean hasWallpaper) throws Exception {
        Intent intent = new Intent(app, LoadActivity.class);
        intent.putExtra("hasWallpaper", hasWallpaper);
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        // Both parts are needed: returning once only the home intent exists could leave
        // getLauncherGameUrl still null for the assertions.
        MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && ConfigManager.getInstance().getLauncherGameUrl() != null);
        return activity;
    }

    /**
     * Maps each item to its action code, or -1 when it is not an ACTION item, so a layout compares
     * as one string. For example, a dock of [2, -1, 8, 3, -1] holds apps in slots 1 and 4.
     */
    private static List<Integer> actions(List<Item> items) {
        List<Integer> actions = new ArrayList<>();
        for (Item item : items) {
            actions.add(item._type == Item.Type.ACTION ? item._action : -1);
        }
        return actions;
    }

    @Test
    public void setsUpTheLauncherAndOpensHome() throws Exception {
        LoadActivity activity = open(false);

        assertNotNull(WallpaperManagerShadow.wallpaper);
        assertEquals("Flame_1", ConfigManager.getInstance().getIconSeries());
        // The Flame_1 pack's background file lies under the folder IconPaths gives for that
        // series.
        assertTrue(new File(IconPaths.getIconPath("Flame_1"), "lwp_1_bg.png").exists());
        assertEquals("http://127.0.0.1:18080/files/game.html", ConfigManager.getInstance().getLauncherGameUrl());

        // Page 0 of the dock.
        List<Item> dock = ServiceLocator.getDataManager().getItems(DropTarget.Dock, 0);
        assertEquals("[2, -1, 8, 3, -1]", actions(dock).toString());
        assertEquals("com.android.contacts", dock.get(1).getIntent().getComponent().getPackageName());
        assertEquals("com.android.chrome", dock.get(4).getIntent().getComponent().getPackageName());
        assertEquals("[4, 5, 7, 10, 12]",
                actions(ServiceLocator.getDataManager().getItems(DropTarget.Desktop, 0)).toString());

        // open only peeked the started intent, so it is still queued here for
        // getNextStartedActivity to take.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeScreenShowsTheAppliedIconPack() throws Exception {
        open(false);
        // The home screen is built from the very intent LoadActivity started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The dock's Contacts shows the pack's picture for it, lwp_1_10.png (solid #FF9068).
        Drawable contacts = ((AppItemView) home.getDock().getChildAt(1)).getIcon();
        // ARGB 0xFFFF9068 is opaque #FF9068, the pack picture's single colour, so the drawable
        // came from the pack and not from the app.
        assertEquals(0xFFFF9068, ((BitmapDrawable) contacts).getBitmap().getPixel(24, 24));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAppThePackDoesNotMapShowsItsOwnIconInThePacksFrame() throws Exception {
        // A 96×96 icon filled with one opaque colour. Any pixel of exactly this colour in the
        // result came from the app's own icon.
        Bitmap own = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        own.eraseColor(0xFF2060E0);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.notes", new BitmapDrawable(own));
        open(false);
        Bitmap notes = ((BitmapDrawable) AppIcons.loadIcon("com.example.notes")).getBitmap();
        // The frame's centre shows the icon, cut to the pack's round mask drawn at the icon's size.
        assertEquals(0xFF2060E0, notes.getPixel(24, 24));
        assertEquals(0xFF2060E0, notes.getPixel(10, 10));
        // A pixel one column in from the left edge lies outside the round mask and shows the
        // frame's colour instead.
        assertEquals(0xFFFAFAFA, notes.getPixel(1, 24));

        // A pack without a mask shows the icon in the square inside the frame's circle, centred.
        assertTrue(new File(IconPaths.getIconPath("Flame_1"), "mask.svg").delete());
        notes = ((BitmapDrawable) AppIcons.loadIcon("com.example.notes")).getBitmap();
        assertEquals(0xFF2060E0, notes.getPixel(24, 24));
        // 0 is a fully transparent pixel. Columns 5 and 42 fall outside the centred square that
        // holds the icon when there is no mask.
        assertEquals(0, notes.getPixel(5, 24));
        assertEquals(0, notes.getPixel(42, 24));
    }

    @Test
    public void keepsTheWallpaperWhenOneIsSet() throws Exception {
        open(true);

        // With hasWallpaper true, setBitmap is never reached, so the field keeps the null set in
        // setUp.
        assertNull(WallpaperManagerShadow.wallpaper);
        assertEquals("Flame_1", ConfigManager.getInstance().getIconSeries());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteFlagsAreReadWhereTheScreensLookForThem() throws Exception {
        // A package named com.google.android.gms is registered before the screen opens, so
        // LoadActivity runs with it present.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        shadowOf(app.getPackageManager()).installPackage(services);

        open(true);
        // The server turns the desktop store on; ThemeClickListener reads it under this name.
        MainLooper.idleUntil(() -> ConfigManager.getInstance().getBoolean("desktop_store", false));
    }
}
