package com.bp.applist;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void listsLaunchableAppsAndReportsTheNewOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstalledApps.installPackage("com.example.notes", "Notes");
        InstalledApps.installPackage("com.example.dark.theme", "Dark Theme");
        InstalledApps.installPackage("bp.hd.flame.animal.live.wallpapers", "Flame");
        InstalledApps.installPackage("com.example.atlas", "Atlas");
        AppListManager manager = new AppListManager(app);

        final List<List<App>> loads = new ArrayList<>();
        manager.addFilterCallback(new AppChecker() {
            @Override
            public boolean matches(List<App> apps) {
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

        added.clear();
        InstalledApps.installPackage("com.example.zoo", "Zoo");
        manager.refresh();
        MainLooper.idleUntil(() -> loads.size() == 2);
        assertEquals("[Zoo]", labels(added).toString());
    }
}
