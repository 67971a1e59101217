/*
 * Shows the installed apps held by the shared app list manager as a four-column grid with a search
 * box. onCreate fills the adapter once from the list the manager holds now and then registers a
 * listener with the manager. The search text watcher and the adapter's filter predicate both work
 * on the same adapter. resetSearch undoes a search by dropping focus, emptying the text, hiding
 * the keyboard and clearing searchActive.
 */
package com.bp.launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.model.App;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends LauncherBaseActivity {
    private AppCompatEditText searchInput;
    FastItemAdapter<AppDrawerItem> adapter = new FastItemAdapter<>();
    /**
     * Read from the "param_name" int extra when present; otherwise it keeps the default 0.
     */
    int paramId;
    /**
     * Set false by resetSearch.
     */
    private boolean searchActive;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("param_name")) {
            this.paramId = extras.getInt("param_name");
        }
        setContentView(R.layout.activity_app_list);
        setStatusBarStyle(R.color.mainbg, false);
        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Shows whatever list the manager holds at this moment, before the filter callback is
        // added on the next line.
        showApps(ServiceLocator.getAppListManager().getApps());
        ServiceLocator.getAppListManager().addFilterCallback(new AppListLoadListener(this));
        adapter.getItemFilter().withFilterPredicate(new AppSearchFilter(this));
        RecyclerView appList = findViewById(R.id.rv_app_list);
        // Four columns per row; the adapter and the layout manager are both attached before the
        // first layout pass.
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        appList.setAdapter(adapter);
        appList.setLayoutManager(grid);
    }

    /**
     * Focus is dropped before the text is cleared, and the keyboard is hidden through the search
     * field's window token.
     */
    public void resetSearch() {
        searchInput.clearFocus();
        searchInput.getText().clear();
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        this.searchActive = false;
    }

    /**
     * Null entries are skipped. Any exception is logged and the adapter is left unchanged, since
     * set(items) is only reached when the whole list builds.
     */
    final void showApps(List<App> apps) {
        // Items are collected in a separate list so the adapter is replaced in one set call rather
        // than item by item.
        List<AppDrawerItem> items = new ArrayList<>();
        try {
            int i = 0;
            // Each item is 50 wide with an 8 label padding, white labels and no shadow.
            while (i < apps.size()) {
                App app = apps.get(i);
                if (app != null) {
                    AppDrawerItem item = new AppDrawerItem(app);
                    item.setIconSize(this.getContext(), 50);
                    item.setTextColor(Color.WHITE);
                    item.setPadding(this.getContext(), 8);
                    item.setLabelShadowEnabled(false);
                    item.setGravity(Gravity.CENTER);
                    item.setAlignment(Gravity.TOP);
                    // Each item gets its own click listener, bound to that item's App.
                    item.setOnClickListener(new AppAddClickListener(this, app));
                    items.add(item);
                }
                i++;
            }
            this.adapter.set(items);
        } catch (Exception ex) {
            com.bp.util.Logger.error(ex);
        }
    }

}
