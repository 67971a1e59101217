package com.bp.util;

import android.content.Context;

import com.bp.BpApplication;
import com.bp.launcher.model.App;
import com.bp.model.QuicAppModle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-app slots and the saved app list; listeners hear of each quick-app change.
 */
public class Preferences {

    private final Context context;
    private final Gson gson = new Gson();
    private final List<OnPreferenceChangeListener> listeners = new ArrayList<>();
    /**
     * Read from the settings on first use, then kept in memory and written back whole on each
     * save.
     */
    private List<QuicAppModle> quickApps;

    public Preferences(Context context) {
        this.context = context;
    }

    /**
     * The application's one instance, not a new one.
     */
    public static Preferences getInstance() {
        return BpApplication.preferences;
    }

    public void registerListener(OnPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * A copy of the saved slots; the entries are shared, so an app found for one is seen by all.
     */
    public List<QuicAppModle> getQuickApps() {
        if (quickApps == null) {
            String json = PrefsUtil.getString(context, "quick_apps", null);
            // No saved value gives an empty list.
            quickApps = json == null ? new ArrayList<QuicAppModle>()
                    : gson.<List<QuicAppModle>>fromJson(json, new TypeToken<List<QuicAppModle>>() {}.getType());
        }
        // Fills in missing apps by package name on every call; the first match wins, and a model
        // with no installed match keeps a null app.
        for (QuicAppModle model : quickApps) {
            for (App app : com.bp.applist.AppListManager.getInstance(context).getAllApps()) {
                if (model.app == null && app._packageName.equals(model.pkgName)) model.app = app;
            }
        }
        return new ArrayList<>(quickApps);
    }

    /**
     * Puts the app in its slot, replacing the one there.
     */
    public void saveQuickApp(QuicAppModle model) {
        // Called only to make sure quickApps is loaded; the returned copy is not used.
        getQuickApps();
        // Removes only the first entry with the same index. The new one goes last, so the list is
        // in save order, not slot order.
        for (int i = 0; i < quickApps.size(); i++) {
            if (quickApps.get(i).index == model.index) {
                quickApps.remove(i);
                break;
            }
        }
        quickApps.add(model);
        PrefsUtil.putString(context, "quick_apps", gson.toJson(quickApps));
        // Listeners hear after the write is queued, so a read from them sees the new slot.
        for (OnPreferenceChangeListener listener : listeners) {
            listener.onPreferenceChanged();
        }
    }

    /**
     * Keeps the package names of the installed apps.
     */
    public void saveApps(List<App> apps) {
        // Replaces the saved list whole; an empty list saves [].
        List<String> packages = new ArrayList<>();
        for (App app : apps) {
            packages.add(app.getPackageName());
        }
        PrefsUtil.putString(context, "saved_apps", gson.toJson(packages));
    }

    public interface OnPreferenceChangeListener {
        void onPreferenceChanged();
    }
}
