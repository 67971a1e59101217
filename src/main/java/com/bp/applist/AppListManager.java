/*
 * Keeps one process-wide list of installed launcher apps, along with picks derived from it:
 * featured, prefixed, special, contacts and primary apps, and the quick-app bindings. loadApps
 * queues a LoadAppsTask on a single-thread executor. onPreExecute snapshots allApps, and
 * doInBackground clears and refills the shared lists from the LAUNCHER activities, sorts allApps
 * and calls indexApps. onPostExecute marks the manager loaded, gives the first new app to the list
 * callbacks and gives the full list to the filter callbacks. Callbacks whose matches returns true
 * are removed, and the getters hand out the live lists that the task mutates in place.
 */
package com.bp.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.launcher.callback.AppChecker;
import com.bp.launcher.callback.AppFilter;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.model.QuicAppModle;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppListManager {
    /**
     * AppChecker callbacks run by applyFilters with the full list after every completed load; each
     * one is removed once it matches.
     */
    public final List<AppChecker> filterCallbacks = new ArrayList();
    /**
     * AppFilter callbacks run by applyListCallbacks only when a completed load finds a new app.
     */
    public final List<AppFilter> listCallbacks = new ArrayList();
    /**
     * Set to true when a load completes and never reset in this class.
     */
    public boolean loaded;
    /**
     * Created lazily by getInstance with the first context passed in; later contexts given to
     * getInstance are ignored.
     */
    private static AppListManager instance;
    private List<App> allApps = new ArrayList();
    /**
     * Read from preferences once, when the manager is constructed; each load writes matching App
     * objects into these entries' app field.
     */
    private List<QuicAppModle> quickApps = BpApplication.preferences.getQuickApps();
    private List<App> featuredApps = new ArrayList();
    /**
     * Apps whose package starts with AppConstants.PACKAGE_PREFIX, refilled on each load.
     */
    private List<App> prefixedApps = new ArrayList();
    private Context context;
    private PackageManager packageManager;
    /**
     * Package names joined by indexApps, each followed by "&", and collected only while
     * ConfigManager reports upload as enabled; it stays null until indexApps first runs.
     */
    private String packageNames;
    private App contactsApp;
    private App primaryApp;
    /**
     * App from the last resolved package listed in AppConstants.SPECIAL_PACKAGES; unlike
     * contactsApp and primaryApp it is not reset before a load.
     */
    private App specialApp;
    /**
     * Most recent task handed to LOADER; its status decides what loadApps does next.
     */
    private AsyncTask loadTask;
    /** Runs the load tasks one after another, so two never fill the shared lists at once. */
    private static final Executor LOADER = Executors.newSingleThreadExecutor();

    public AppListManager(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }

    public List<App> getAllApps() {
        return allApps;
    }

    public List<App> getFeaturedApps() {
        return featuredApps;
    }

    public App getSpecialApp() {
        return specialApp;
    }

    public void refresh() {
        loadApps();
    }

    /**
     * Assumes browserKeywords has at least two entries. keywords[1] is checked before
     * keywords[0] for each app, but the first app matching either becomes primary. contactsApp and
     * primaryApp are matched afresh on each run, so a removed app is not kept.
     */
    public void indexApps() {
        StringBuilder builder = new StringBuilder();
        contactsApp = null;
        primaryApp = null;

        String[] keywords = LauncherConstants.browserKeywords;


        for (App app : allApps) {
            try {
                // Example: apps with packages a.b and c.d produce "a.b&c.d&".
                if (ConfigManager.getInstance().isUploadApps()) {
                    builder.append(app.getPackageName() + "&");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The task sorts allApps by label before calling this, so the first "contacts" package
            // in label order wins.
            if (contactsApp == null && app._packageName.toLowerCase().contains("contacts")) {
                contactsApp = app;
            }


            // Once a primary app is found, the remaining apps only feed the package string and the
            // contacts search.
            if (primaryApp != null) {
                continue;
            }
            if (app._packageName.toLowerCase().contains(keywords[1])) {
                primaryApp = app;
            } else {
                if (app._packageName.toLowerCase().contains(keywords[0])) {
                    primaryApp = app;
                }
            }
        }

        try {
            packageNames = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public List<App> getApps() {
                return allApps;
    }

    public App getPrimaryApp() {
        return primaryApp;
    }

    public App getContactsApp() {
        return contactsApp;
    }

    public static AppListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppListManager(context);
        }
        return instance;
    }

    /**
     * Matches both the package and the class name of the intent's component, searching a copy of
     * allApps taken at call time. A null intent or one without a component returns null.
     */
    public App findAppByIntent(Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            List<App> apps = new ArrayList();
            apps.addAll(allApps);

            String pkg = intent.getComponent().getPackageName();
            String cls = intent.getComponent().getClassName();

            for (App app : apps) {
                if (app == null) continue;

                try {
                    // An app whose _className is null throws here; the exception is logged and the
                    // search moves on to the next app.
                    if (app._className.equals(cls) && app._packageName.equals(pkg)) {
                        return app;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        return null;
    }


    public void loadApps() {
        // A PENDING task is left alone, so calls made while a load is queued are dropped. A
        // RUNNING task is cancelled without interruption; the loader runs one task at a time, so
        // the new task starts once the old one is done, and it diffs against the list as it was
        // before the cancelled load.
        if (this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.loadTask = new LoadAppsTask().executeOnExecutor(LOADER);
        } else if(this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            List<App> before = ((LoadAppsTask) this.loadTask).previousApps;
            this.loadTask.cancel(false);
            this.loadTask = new LoadAppsTask().executeOnExecutor(LOADER);
            ((LoadAppsTask) this.loadTask).previousApps = before;
        }
    }

    /**
     * getAllApps and getApps both return allApps, so either value of all yields the same live
     * list.
     */
    public List<App> selectApps(Context context, boolean all) {
        return all ? getAllApps() : getApps();
    }

    public App findAppForItem(Item item) {
        return findAppByIntent(item.getIntent());
    }

    /**
     * Wraps the activity that the package manager resolves for the intent; any exception from
     * resolving or building the App gives null.
     */
    public App resolveApp(Intent intent) {
        try {
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            return new App(packageManager, info);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each AppChecker gets the whole list, and one that returns true is removed through the
     * iterator, so it fires at most once. An exception from a checker ends the pass, and the
     * checkers after it run again on the next load.
     */
    public void applyFilters(@NonNull List<App> all) {
        try {
            Iterator<AppChecker> iter = filterCallbacks.iterator();

            while (iter.hasNext()) {
                if (iter.next().matches(all)) {
                    iter.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any package change triggers a full reload; context and intent are not read.
     */
    public void onAppChanged(Context context, Intent intent) {
        loadApps();
    }

    public void addFilterCallback(AppChecker appChecker) {
        filterCallbacks.add(appChecker);
    }

    public void addListCallback(AppFilter appFilter) {
        listCallbacks.add(appFilter);
    }

    /**
     * Same one-time rule as applyFilters, applied to the list of newly found apps.
     */
    public void applyListCallbacks(@NonNull List<App> list) {
        try {
            Iterator<AppFilter> iter = listCallbacks.iterator();

            while (iter.hasNext()) {
                if (iter.next().matches(list)) {
                    iter.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPackageNames() {
        return packageNames;
    }


    /**
     * Returns at most one app: the first entry of apps not contained in previousApps, by equals().
     * A null apps throws.
     */
    public static List<App> findNewApps(List<App> apps, List<App> previousApps) {
        List<App> list = new ArrayList();


        // An empty apps list returns here before previousApps is touched, so a null previousApps
        // only throws when apps has entries.
        if (apps.size() == 0) {
            return list;
        }

        for (int i = 0; i < apps.size(); i++) {
            // Example: apps [a, b, c] against previous [a, c] returns [b].
            if (!previousApps.contains(apps.get(i))) {
                list.add(apps.get(i));
                break;
            }
        }
        return list;
    }


    /**
     * The installed apps whose package name names music.
     */
    public List<App> getMusicApps() {
        List<App> apps = new ArrayList();
        for (App app : allApps) {
            if (app._packageName.toLowerCase().contains("music")) {
                apps.add(app);
            }
        }
        return apps;
    }

    public List<App> getUnusedApps() {
        return null;
    }



    /**
     * Inner task that fills the enclosing manager's lists on the LOADER thread. onPreExecute runs
     * on the thread calling executeOnExecutor and onPostExecute runs on the main thread.
     */
    class LoadAppsTask extends AsyncTask<Object, App, Object> {
        /**
         * loadApps assigns this after executeOnExecutor returns, which is after onPreExecute has
         * run, so a carried-over snapshot replaces the one taken there.
         */
        private List<App> previousApps;

        private LoadAppsTask() {
        }


        @Override
        protected Object doInBackground(Object... params) {
            // The lists are cleared in place, so anyone holding them sees them empty or partly
            // filled until this load finishes.
            allApps.clear();
            featuredApps.clear();
            prefixedApps.clear();


            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
            App app;



            for (ResolveInfo resolveInfo : infos) {
                Logger.debug("--------------load app!!!   start loop");
                app = new App(packageManager, resolveInfo);

                // Apps already present by equals(), packages containing "theme" and the one
                // package named here stay out of allApps. The lists below still see every resolved
                // activity.
                if (!allApps.contains(app) && !app._packageName.toLowerCase().contains("theme") && !"bp.hd.flame.animal.live.wallpapers".equals(app._packageName)) {
                    allApps.add(app);
                }
                if (app._packageName.startsWith(AppConstants.PACKAGE_PREFIX)) {
                    prefixedApps.add(app);
                }

                // featuredApps keeps the order in which activities were resolved and is not
                // sorted.
                for (int i = 0; i < AppConstants.FEATURED_PACKAGES.length; i++) {
                    if (AppConstants.FEATURED_PACKAGES[i].equals(app._packageName)) {
                        featuredApps.add(app);
                        break;
                    }
                }

                // If several special packages are installed, the last one resolved is kept.
                for (int i = 0; i < AppConstants.SPECIAL_PACKAGES.length; i++) {
                    if (AppConstants.SPECIAL_PACKAGES[i].equals(app._packageName)) {
                        specialApp = app;
                        break;
                    }
                }


                // Binds each quick-app entry to the installed app with the same package and skips
                // entries with an empty pkgName. Because of the break, only the first entry with a
                // given package is bound, and entries are not reset, so an entry keeps any app set
                // by an earlier load.
                if (quickApps.size() > 0) {
                    for (int i = 0; i < quickApps.size(); i++) {
                        QuicAppModle q = quickApps.get(i);
                        Logger.debug("-------------quickapp name = " + q.pkgName);
                        if (q != null && TextUtils.isEmpty(q.pkgName)) {
                            continue;
                        }
                        if (q.pkgName.equals(app._packageName)) {
                            q.app = app;
                            break;
                        }
                    }
                }
                Logger.debug("-------------quickapp end ");


                Logger.debug("LAUNCHER -->  Name:" + app.getLabel() + " pkg: " + app.getPackageName());
            }
            // A placeholder App labelled "More" always ends featuredApps, so the list is never
            // empty after a completed load.
            app = new App();
            app._label = "More";
            featuredApps.add(app);

            // Sorting comes before indexApps so that its first-match picks follow label order.
            Collections.sort(allApps, new LabelComparator(this));
            indexApps();
            return null;
        }

        @Override
        protected void onCancelled() {
            // A cancelled task drops its snapshot; loadApps has already passed it to the
            // replacement task.
            previousApps = null;
            super.onCancelled();
        }


        @Override
        protected void onPostExecute(Object o) {
            loaded = true;
            // previousApps holds a copy of allApps taken before the load; the new app is the one
            // in allApps that the snapshot lacks.
            List<App> newApps = findNewApps(allApps, previousApps);
            if (newApps.size() > 0) {
                applyListCallbacks(newApps);
            }
            // Filters get the whole sorted list whether or not a new app was found.
            applyFilters(allApps);

            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            // The list is copied rather than referenced because doInBackground clears allApps in
            // place.
            previousApps = new ArrayList(allApps);
            super.onPreExecute();
        }
    }

}
