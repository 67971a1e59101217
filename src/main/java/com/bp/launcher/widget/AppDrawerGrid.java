/*
 * Builds the drawer from its layout and fills two lists from one app list. One is a vertical list
 * of letter sections; the other is a 4-column grid of every shown app, which an ItemFilter narrows
 * while searching. Only one of the two is visible at a time, switched by prepareSearch through
 * searchActive. The constructor fills both from getApps() and starts a banner ad request.
 * updateAppList rebuilds both, leaves out hidden apps and reapplies the current query when search
 * is on.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.applist.DragHelper;
import com.bp.applist.ItemSource;
import com.bp.applist.LetterUtils;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.bp.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mikepenz.fastadapter.adapters.ItemFilter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app drawer: the apps in letter sections with the letter bar, a search field that shows the
 * matching apps in a flat grid, the store button and a banner ad slot.
 */
public class AppDrawerGrid extends FrameLayout {

    /**
     * Static, so one value is shared by every drawer instance.
     */
    static int gridWidth;
    static int padding;

    /**
     * Left package-visible; each listener class built in the constructor is given this grid.
     */
    boolean adLoaded;
    View adLayout;
    AdView adView;
    ItemFilter<?, AppDrawerItem> itemFilter;
    boolean searchActive;
    EditText searchField;
    AppDrawerListAdapter sectionAdapter = new AppDrawerListAdapter();
    RecyclerView recyclerView;
    private RecyclerView searchList;
    private FastItemAdapter<AppDrawerItem> searchAdapter = new FastItemAdapter<>();

    public AppDrawerGrid(Context context) {
        this(context, null);
    }

    public AppDrawerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_app_drawer, this);
        recyclerView = findViewById(R.id.rv_app_drawer);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(sectionAdapter);
        searchList = findViewById(R.id.rv_app_search);
        // The search results are fixed at 4 columns.
        searchList.setLayoutManager(new GridLayoutManager(context, 4));
        searchList.setAdapter(searchAdapter);
        itemFilter = searchAdapter.getItemFilter();
        // The predicate decides which search items match the query passed to itemFilter.filter.
        itemFilter.withFilterPredicate(new AppFilter(this));
        searchField = findViewById(R.id.et_app_search);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.iv_app_search_clear).setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.iv_app_store).setOnClickListener(new StoreClickListener(this));
        findViewById(R.id.tv_app_set_default).setOnClickListener(new DefaultLauncherClickListener(this));
        ((LetterSideBar) findViewById(R.id.app_letter_bar)).setOnLetterTouchListener(new LetterScrollListener(this));

        adLayout = findViewById(R.id.fl_app_ad);
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_ad_id));
        // The banner starts hidden, while the request below is sent at once, before the drawer is
        // shown.
        adView.setVisibility(View.GONE);
        ((ViewGroup) adLayout).addView(adView);
        adView.setAdListener(new AppDrawerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        // The apps already loaded; later loads come through AppListCallback.
        updateAppList(ServiceLocator.getAppListManager().getApps());
        // The layout listener and the posted runnable run only after the view has been laid out,
        // once sizes are known.
        getViewTreeObserver().addOnGlobalLayoutListener(new AppDrawerGridLayoutListener(this));
        recyclerView.post(new LogRecyclerHeightRunnable(this));
    }

    /** Shows the apps in letter sections, and as the flat list the search filters. */
    public void updateAppList(List<App> apps) {
        Map<String, List<App>> sections = new HashMap<>();
        List<AppDrawerItem> items = new ArrayList<>();
        // The apps hidden in the hide-apps picker are left out.
        List<String> hidden = ConfigManager.getInstance().getHiddenApps();
        for (App app : apps) {
            // Apps are matched by component name against the hide-apps list.
            if (hidden.contains(app.getComponentName())) {
                continue;
            }
            // Apps whose labels get the same first letter from getFirstLetter share one section
            // list. The section map is a HashMap, so its iteration order is not defined.
            String letter = LetterUtils.getFirstLetter(app.getLabel());
            if (!sections.containsKey(letter)) {
                sections.put(letter, new ArrayList<App>());
            }
            sections.get(letter).add(app);
            AppDrawerItem item = new AppDrawerItem(app);
            item.setTextColor(Color.WHITE);
            item.setOnClickListener(new AppClickListener(this, app));
            // These click and drag listeners belong only to the flat search items, since the
            // section adapter gets bare App lists. Each drag starts from a new APP item marked as
            // coming from search.
            item.setOnLongClickListener(DragHelper.createLongClickListener(Item.newAppItem(app), ItemSource.SEARCH, null));
            items.add(item);
        }
        // The "set default launcher" row and button, while this app is not the home app.
        boolean isDefault = AppUtils.isDefaultLauncher(getContext());
        if (!isDefault) {
            // This key with an empty list marks the set-default row for the adapter; it is not a
            // letter.
            sections.put("hasHome", new ArrayList<App>());
        }
        findViewById(R.id.tv_app_set_default).setVisibility(isDefault ? View.GONE : View.VISIBLE);
        sectionAdapter.setData(sections, false);
        sectionAdapter.notifyDataSetChanged();
        searchAdapter.set(items);
        if (searchActive) {
            // Re-running the filter makes the results show the new list for the query already
            // typed.
            itemFilter.filter(searchField.getText());
        }
    }

    /** Switches between the letter sections and the search results. */
    void prepareSearch() {
        // The text is cleared while search is still on, so the watcher does not turn it on again.
        if (searchActive) {
            searchField.getText().clear();
        }
        searchActive = !searchActive;
        recyclerView.setVisibility(searchActive ? View.GONE : View.VISIBLE);
        searchList.setVisibility(searchActive ? View.VISIBLE : View.GONE);
    }

    void dismissDrawer() {
        if (searchActive) {
            // Leaves search first, so the drawer shows its sections and an empty field the next
            // time.
            prepareSearch();
        }
        BpApplication.getHomeActivity().closeAppDrawer();
    }
}
