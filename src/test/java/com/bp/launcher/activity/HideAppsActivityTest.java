/*
 * Exercises HideAppsActivity, where ticked apps are hidden from the drawer once the floating
 * button saves the choice. setUp installs two apps through InstalledApps and marks Camera hidden
 * in ConfigManager, so every test starts with one of its two rows ticked. The helpers wait until
 * every row is bound, find a row by component string and tap it, returning the checkbox state
 * after the tap. The tests cover a save, a fragment reload, and leaving the screen while its load
 * or its save is still running.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bp.MainLooper;
import com.bp.applist.ConfigManager;
import com.bp.launcher.InstalledApps;
import com.bp.launcher.model.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import bp.hd.flame.animal.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class HideAppsActivityTest {

    private String camera;
    private String maps;

    @Before
    public void setUp() throws Exception {
        InstalledApps.install("Camera", "Maps");
        InstalledApps.load();
        // The hidden-app list holds these component strings, and indexOf matches rows against
        // them.
        camera = InstalledApps.component("Camera").toString();
        maps = InstalledApps.component("Maps").toString();
        ConfigManager.getInstance().setHiddenApps(new ArrayList<>(Collections.singletonList(camera)));
    }

    private HideAppsActivity start() throws InterruptedException {
        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HideAppsActivity.class)).setup().get();
        waitForList(activity);
        return activity;
    }

    private static void waitForList(HideAppsActivity activity) throws InterruptedException {
        // Idles the main looper until the adapter is set and each item has a child view, so both
        // rows can be read through getChildAt.
        MainLooper.idleUntil(() -> {
            ListView list = activity.findViewById(R.id.app_grid);
            return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
        });
    }

    private static int indexOf(ListView list, String componentName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((App) list.getAdapter().getItem(i)).getComponentName().equals(componentName)) {
                return i;
            }
        }
        // No row has that component; callers only pass the two components installed in setUp.
        return -1;
    }

    private static boolean tap(ListView list, String componentName) {
        int i = indexOf(list, componentName);
        // Child index equals adapter position here because both rows fit and the list is never
        // scrolled, so getChildAt(i) is the row for item i.
        list.performItemClick(list.getChildAt(i), i, i);
        return ((CheckBox) list.getChildAt(i).findViewById(R.id.CBappSelect)).isChecked();
    }

    @Test
    public void checkingAndSavingHidesTheAppsFromTheDrawer() throws Exception {
        // Opening and closing the drawer before the edit means it already holds the old list, so
        // the reopen at the end shows whether it follows the saved change.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openAppDrawer();
        home.closeAppDrawer();
        HideAppsActivity activity = start();
        ListView list = activity.findViewById(R.id.app_grid);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((CheckBox) list.getChildAt(indexOf(list, camera)).findViewById(R.id.CBappSelect)).isChecked());

        assertTrue(tap(list, maps));
        assertFalse(tap(list, camera));
        activity.findViewById(R.id.fab_rq).performClick();
        // The save ends with the activity finishing, so idling until isFinishing also waits for
        // the hidden list to be written.
        MainLooper.idleUntil(activity::isFinishing);

        assertEquals(Collections.singletonList(maps), ConfigManager.getInstance().getHiddenApps());
        home.openAppDrawer();
        java.util.List<String> sections = ((com.bp.launcher.adapter.AppDrawerListAdapter) ((androidx.recyclerview.widget.RecyclerView)
                home.findViewById(R.id.rv_app_drawer)).getAdapter()).getSectionKeys();
        // Camera, shown again, has a C section; Maps, now hidden, leaves no M section.
        assertTrue(sections.contains("C"));
        assertFalse(sections.contains("M"));
    }

    @Test
    public void aReloadDoesNotDuplicateTheLists() throws Exception {
        HideAppsActivity activity = start();
        // Detaching and reattaching the same fragment runs its view creation again, which loads
        // the app list a second time into that fragment.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitForList(activity);
        ListView list = activity.findViewById(R.id.app_grid);
        assertEquals(2, list.getAdapter().getCount());

        // Unchecking the app shows it again, however often the list was loaded.
        assertFalse(tap(list, camera));
        activity.findViewById(R.id.fab_rq).performClick();
        MainLooper.idleUntil(activity::isFinishing);

        assertTrue(ConfigManager.getInstance().getHiddenApps().isEmpty());
    }

    @Test
    public void leavingWhileTheAppsLoadCrashesNothing() throws Exception {
        // Holding AsyncTask work in a paused executor keeps the app load from running until the
        // activity has been destroyed.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        ActivityController<HideAppsActivity> controller = Robolectric.buildActivity(HideAppsActivity.class).setup();
        controller.pause().stop().destroy();
        // The load ends after the screen has gone.
        loader.runAll();
        // Idling delivers the late load's result on the main thread; the test passes if nothing
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingWhileTheChoiceIsSavedKeepsItAndCrashesNothing() throws Exception {
        ActivityController<HideAppsActivity> controller = Robolectric.buildActivity(HideAppsActivity.class).setup();
        waitForList(controller.get());
        assertTrue(tap(controller.get().findViewById(R.id.app_grid), maps));
        Throwable[] crash = new Throwable[1];
        Thread saver;
        // The save waits for the preferences (opened under this lock) while the user leaves.
        synchronized (RuntimeEnvironment.getApplication().getBaseContext().getClass()) {
            controller.get().findViewById(R.id.fab_rq).performClick();
            controller.pause().stop().destroy();
            // The save thread is found by its class name while it is still blocked on the lock, so
            // the handler below is in place before it can fail.
            saver = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.getClass().getSimpleName().equals("HideAppsSaveThread")).findFirst().get();
            saver.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        }
        // Leaving the synchronized block releases the lock and lets the save go on after
        // destruction; the join waits at most thirty seconds.
        saver.join(30000);
        assertNull(crash[0]);
        // Camera from setUp stays hidden and Maps, ticked before leaving, is stored after it.
        assertEquals(java.util.Arrays.asList(camera, maps), ConfigManager.getInstance().getHiddenApps());
    }
}
