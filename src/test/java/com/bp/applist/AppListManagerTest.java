/*
 * Checks how AppListManager loads launchable apps from Robolectric's package manager. Two
 * callbacks receive results. The AppChecker given to addFilterCallback gets each whole load's
 * list. The AppFilter given to addListCallback gets the apps new since the previous load.
 * HeldLabel lets the test pause a load while it reads labels, so a second refresh can be issued
 * during the first; latches with a 10-second timeout hand control between the loading thread and
 * the test.
 */
package com.bp.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.bp.MainLooper;
import com.bp.launcher.InstalledApps;
import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.callback.AppFilter;
import com.bp.launcher.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The installed-app list: what it leaves out, and the app installed between two loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListManagerTest {

    private static List<String> labels(List<App> apps) {
        List<String> labels = new ArrayList<>();
        for (App app : apps) {
            labels.add(app.getLabel());
        }
        return labels;
    }

    /** A label that, once held, stops the load reading it until released. */
    static class HeldLabel implements CharSequence {
        /**
         * One-shot switch: getAndSet(false) means only the first toString after hold is set
         * blocks, and later reads return at once.
         */
        final AtomicBoolean hold = new AtomicBoolean();
        /**
         * reading tells the test the loader has entered toString; release lets that call return.
         */
        final CountDownLatch reading = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        public String toString() {
            if (hold.getAndSet(false)) {
                reading.countDown();
                try {
                    // Bounded wait, so a load that is never released goes on after 10 s instead of
                    // hanging.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            return "Atlas";
        }

        @Override
        public int length() {
            // length, charAt and subSequence answer without blocking, so only the String
            // conversion can pause the loader.
            return 5;
        }

        @Override
        public char charAt(int index) {
            return "Atlas".charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return "Atlas".subSequence(start, end);
        }
    }

    @Test
    public void listsLaunchableAppsAndReportsTheNewOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HeldLabel atlas = new HeldLabel();
        // The HeldLabel is installed as Atlas's label, so a held load stops while converting it to
        // a String.
        InstalledApps.installPackage("com.example.atlas", atlas);
        InstalledApps.installPackage("com.example.notes", "Notes");
        InstalledApps.installPackage("com.example.dark.theme", "Dark Theme");
        // The app's own package and the dark.theme package are expected to be missing from the
        // list.
        InstalledApps.installPackage("bp.hd.flame.animal.live.wallpapers", "Flame");
        AppListManager manager = new AppListManager(app);

        final List<List<App>> loads = new ArrayList<>();
        manager.addFilterCallback(new AppChecker() {
            @Override
            public boolean matches(List<App> apps) {
                // Copied, since the manager may reuse or change the list it passes in.
                loads.add(new ArrayList<>(apps));
                return false;
            }
        });
        final List<App> added = new ArrayList<>();
        manager.addListCallback(new AppFilter() {
            @Override
            public boolean matches(List<App> apps) {
                added.addAll(apps);
                return false;
            }
        });

        manager.refresh();
        MainLooper.idleUntil(() -> loads.size() == 1);
        // Theme packages and this app are left out; the rest is sorted by label.
        assertEquals("[Atlas, Notes]", labels(loads.get(0)).toString());

        // Cleared so only the apps reported by the next load are checked.
        added.clear();
        InstalledApps.installPackage("com.example.zoo", "Zoo");
        manager.refresh();
        MainLooper.idleUntil(() -> loads.size() == 2);
        assertEquals("[Zoo]", labels(added).toString());

        // A reload asked for while a load is still reading the apps (the first one held) waits
        // for it, and reports the app installed since the last whole load.
        added.clear();
        InstalledApps.installPackage("com.example.yak", "Yak");
        // Armed just before refresh, so this load blocks on Atlas's label with Yak already
        // installed.
        atlas.hold.set(true);
        manager.refresh();
        assertTrue(atlas.reading.await(10, TimeUnit.SECONDS));
        // Issued while the first load is blocked; after release the test waits for the third whole
        // load and expects Yak reported as new.
        manager.refresh();
        atlas.release.countDown();
        MainLooper.idleUntil(() -> loads.size() == 3);
        assertEquals("[Yak]", labels(added).toString());
        // Sorted by label, Yak lands before Zoo.
        assertEquals("[Atlas, Notes, Yak, Zoo]", labels(manager.getAllApps()).toString());
    }
}
