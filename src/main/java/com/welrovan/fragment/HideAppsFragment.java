/*
 * Lists every installed app with a checkbox that shows whether the app is in the hidden list. An
 * AppLoadTask first copies the hidden entries from ConfigManager on the main thread and then
 * fetches all apps in the background. Back on the main thread it builds the adapter, binds it to
 * the activity's list and flips the loading switcher to the list. Each row compares its app's
 * component name with hiddenPackages, which the task, the adapter and the click and save helpers
 * given this fragment all share. A new task runs each time the view is rebuilt after the first
 * load has finished.
 */
package com.welrovan.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.AppListManager;
import com.bp.applist.ConfigManager;
import com.bp.launcher.model.App;
import com.bp.util.Logger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class HideAppsFragment extends Fragment {

    private ListView appList;

    private AppAdapter adapter;

    private ViewSwitcher loadingSwitcher;

    /**
     * Component names of hidden apps, refilled from config before each load and read by getView on
     * every bind.
     */
    ArrayList<String> hiddenPackages = new ArrayList<>();
    private ArrayList<App> apps = new ArrayList<>();
    /**
     * An AsyncTask can only run once, so this first instance serves the first load only.
     */
    private AppLoadTask loadTask = new AppLoadTask();

    public class AppLoadTask extends AsyncTask<String, Integer, String> {
        private AppLoadTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any error is printed and swallowed; the task still finishes, and onPostExecute
                // shows whatever apps holds at that point.
                loadApps();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPreExecute() {
            // get hidden packages from config
            ArrayList<String> iconHiddenComponentNameList = ConfigManager.getInstance().getHiddenApps();
            // Cleared before the refill so that entries removed from config do not linger from an
            // earlier load.
            hiddenPackages.clear();
            hiddenPackages.addAll(iconHiddenComponentNameList);
            super.onPreExecute();
        }

        protected void onPostExecute(String result) {
            // Nothing to show once the user has left the screen.
            if (getActivity() == null) {
                return;
            }
            // setupList looks up the list through the activity, so the fragment's layout has to be
            // attached by this point.
            setupList();
            // Moves the switcher from its loading child to the next one.
            loadingSwitcher.showNext();
            super.onPostExecute(result);
        }
    }

    private void setupList() {
        appList = getActivity().findViewById(R.id.app_grid);
        appList.setFastScrollEnabled(true);
        appList.setFastScrollAlwaysVisible(false);
        // A fresh adapter over the list just loaded, replacing any earlier adapter.
        adapter = new AppAdapter(getActivity(), this.apps);
        appList.setAdapter(adapter);
        appList.setOnItemClickListener(new HideAppsItemClickListener(this));
    }

    private void loadApps() {
        List<App> allApps = AppListManager.getInstance(getContext()).getAllApps();
        // A new list, so the adapter shown meanwhile keeps its own until onPostExecute replaces it.
        apps = new ArrayList<>(allApps);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.request, container, false);
        loadingSwitcher = rootView.findViewById(R.id.viewSwitcherLoadingMain);

        final FloatingActionButton fab = rootView.findViewById(R.id.fab_rq);
        fab.setOnClickListener(new HideAppsClickListener(this));

        // At most one of these branches can start a task in one call, because right after execute
        // the status is RUNNING, not FINISHED. While a task is still running, nothing new starts
        // and the running task's onPostExecute fills the list.
        if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
            loadTask.execute();
        }
        // the first task has already run, so load again with a fresh one
        if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            new AppLoadTask().execute();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    private class AppAdapter extends ArrayAdapter<App> {

        private AppAdapter(Context context, ArrayList<App> apps) {
            super(context, R.layout.item_hide_apps, apps);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row already carries its ViewHolder as its tag, which saves the view
            // lookups.
            if (convertView == null) {
                LayoutInflater theInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = theInflater.inflate(R.layout.item_hide_apps, parent, false);
                holder = new ViewHolder();

                holder.iconView = convertView.findViewById(R.id.IVappIcon);
                holder.nameView = convertView.findViewById(R.id.TVappName);
                holder.packageView = convertView.findViewById(R.id.TVappPackage);
                holder.checkBox = convertView.findViewById(R.id.CBappSelect);
                holder.checkSwitcher = convertView.findViewById(R.id.viewSwitcherChecked);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // get the current app
            App currApp = getItem(position);

            // get and set the app class name
            String packageName = currApp.getClassName();
            // The package line is filled with the app's class name.
            holder.packageView.setText(packageName);

            // get and set the app name
            holder.nameView.setText(currApp.getLabel());

            // get and set the app icon
            holder.iconView.setImageDrawable(currApp.getIcon());

            // Clearing the animations makes a recycled row snap to its correct state instead of
            // animating when it is rebound.
            holder.checkSwitcher.setInAnimation(null);
            holder.checkSwitcher.setOutAnimation(null);

            holder.checkBox.setChecked(hiddenPackages.contains(currApp.getComponentName()));
            // Child 1 of the switcher marks a hidden app and child 0 a shown one. Each branch
            // flips only when the wrong child is showing, since calling showNext or showPrevious
            // from the right child would move it off.
            if (hiddenPackages.contains(currApp.getComponentName())) {
                if (holder.checkSwitcher.getDisplayedChild() == 0) {
                    holder.checkSwitcher.showNext();
                }
            } else {
                if (holder.checkSwitcher.getDisplayedChild() == 1) {
                    holder.checkSwitcher.showPrevious();
                }
            }

            // returns the inflated layout view
            return convertView;
        }

    }

    private class ViewHolder {
        TextView nameView;
        TextView packageView;
        ImageView iconView;
        CheckBox checkBox;
        ViewSwitcher checkSwitcher;
    }

    /**
     * Writes the hidden list on a new HideAppsSaveThread each time it is called.
     */
    final void saveHiddenApps() {
        Thread saveThread = new HideAppsSaveThread(this);
        if (!saveThread.isAlive()) {
            saveThread.start();
        }
    }
}
