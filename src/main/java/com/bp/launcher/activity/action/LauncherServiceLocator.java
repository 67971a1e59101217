/*
 * Builds the launcher's services in its fields and returns those objects from the provide methods,
 * while the context comes from the application singleton. GestureHandler reads gesture settings
 * from the same ConfigManager the locator provides.
 */
package com.bp.launcher.activity.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.applist.AppListManager;
import com.bp.applist.ConfigManager;
import com.bp.core.data.DataManager;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.viewutils.GestureUtils;

/**
 * Service registry for the launcher: each provider returns the same instance built once per
 * LauncherServiceLocator.
 */
public final class LauncherServiceLocator extends ServiceLocator {
    private final ConfigManager configManager = ConfigManager.getInstance();
    /**
     * Field initializers run in order before the constructor body, so configManager is already set
     * when the gesture handler is built from it.
     */
    private final GestureHandler gestureHandler = new GestureHandler(configManager);

    private final DataManager dataManager;
    private final AppListManager appListManager;
    private final ItemLauncherImpl itemLauncher;
    private final EventTracker eventTracker;

    /**
     * The given context feeds the data manager and the app list manager; the event tracker
     * receives this locator.
     */
    public LauncherServiceLocator(Context context) {
        dataManager = new DataManager(context);
        appListManager = AppListManager.getInstance(context);
        itemLauncher = new ItemLauncherImpl();
        eventTracker = new EventTrackerImpl(this);
    }

    @NonNull
    @Override
    public Context provideContext() {
        // Ignores the constructor's context and returns the application instance.
        return BpApplication.getInstance();
    }

    @NonNull
    @Override
    public AppListManager provideAppListManager() {
        return appListManager;
    }

    @NonNull
    @Override
    public ConfigManager provideConfigManager() {
        return configManager;
    }

    @NonNull
    @Override
    public DataManager provideDataManager() {
        return dataManager;
    }

    @NonNull
    @Override
    public GestureUtils.GestureListener provideGestureListener() {
        return gestureHandler;
    }

    @NonNull
    @Override
    public ItemLauncher provideItemLauncher() {
        return itemLauncher;
    }

    @NonNull
    @Override
    public EventTracker provideEventTracker() {
        return eventTracker;
    }
}
