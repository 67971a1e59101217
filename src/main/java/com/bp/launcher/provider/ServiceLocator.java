/*
 * Keeps one ServiceLocator in a static field and exposes its parts through static getters, so code
 * without a reference can still reach the context, app list, config and data managers. setDefault
 * must run before any static getter is called; until then instance is null, and getContext and the
 * three manager getters throw NullPointerException. The gesture listener, item launcher and event
 * tracker have no static shortcut. They are reached through getDefault() or getInstance(), which
 * return the same object.
 */
package com.bp.launcher.provider;

import android.content.Context;

import com.bp.applist.AppListManager;
import com.bp.applist.ConfigManager;
import com.bp.core.data.DataManager;
import com.bp.launcher.callback.IndexCallback;
import com.bp.launcher.callback.StringCallback;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.GestureUtils;

/**
 * The launcher's parts, created once when the app starts (BpApplication); the static accessors
 * return the parts of that one instance.
 */
public abstract class ServiceLocator {

    private static ServiceLocator instance;

    /**
     * Replaces the shared instance, so a later call overrides the earlier one for every caller.
     */
    public static void setDefault(ServiceLocator locator) {
        instance = locator;
    }

    public static ServiceLocator getDefault() {
        return instance;
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Each call asks the instance's provider again; nothing is cached here.
     */
    public static Context getContext() {
        return instance.provideContext();
    }

    public static AppListManager getAppListManager() {
        return instance.provideAppListManager();
    }

    public static ConfigManager getConfigManager() {
        return instance.provideConfigManager();
    }

    public static DataManager getDataManager() {
        return instance.provideDataManager();
    }

    public abstract Context provideContext();

    public abstract AppListManager provideAppListManager();

    public abstract ConfigManager provideConfigManager();

    public abstract DataManager provideDataManager();

    public abstract GestureUtils.GestureListener provideGestureListener();

    public abstract ItemLauncher provideItemLauncher();

    public abstract EventTracker provideEventTracker();

    public interface EventTracker {
        void track(Object view, int eventId, String key, String tag, Object... args);
    }

    public interface ItemLauncher {
        void openWithIndex(Context context, IndexCallback callback);

        void launchItemWithCallback(Context context, Item item, StringCallback callback);

        void launchItem(Context context, Item item);
    }
}
