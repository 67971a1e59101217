package com.bp.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.bp.MainLooper;
import com.bp.applist.AppListManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helper: puts launchable apps into Robolectric's package manager and loads the app list.
 */
public class InstalledApps {

    /** Installs one launchable app per label, package "test." + label in lower case. */
    public static void install(String... labels) {
        // Each label gets a real activity with a launcher filter, so the app shows up as
        // launchable.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            ComponentName name = component(label);
            // addActivityIfNotPresent keeps a repeated label from adding a second activity.
            ActivityInfo info = pm.addActivityIfNotPresent(name);
            // The label is set on both the activity and its application, so either one yields the
            // name.
            info.nonLocalizedLabel = label;
            info.applicationInfo.nonLocalizedLabel = label;
            // Without a MAIN and LAUNCHER filter the app would not resolve as launchable.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(name, filter);
        }
    }

    /** Installs one launchable app of that package and label, its activity pkg + ".Main". */
    public static void installPackage(String pkg, CharSequence label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // This is only a resolve result for the launcher intent. No activity or package is added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    public static ComponentName component(String label) {
        // For example, "Camera" gives test.camera with the activity test.camera.Main.
        String pkg = "test." + label.toLowerCase();
        return new ComponentName(pkg, pkg + ".Main");
    }

    /** Loads the installed apps as the launcher does and waits for the list. */
    public static void load() throws InterruptedException {
        final AppListManager manager = AppListManager.getInstance(RuntimeEnvironment.getApplication());
        // The flag is cleared first so the wait below ends on this refresh, not on an earlier
        // load.
        manager.loaded = false;
        manager.refresh();
        MainLooper.idleUntil(() -> manager.loaded);
    }
}
