/*
 * Splits appList into pages holding the drawer's column count times its row count, and shows each
 * page as a grid of app cells in a ViewPager. prepareItems must run after appList is set and
 * before the adapter is asked for pages. The constructor registers an AppPageLoadCallback through
 * addFilterCallback for later loads. Each page's grid is built when the pager needs it and removed
 * when the pager drops it.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.applist.ConfigManager;
import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged app drawer: the apps in pages of the drawer's columns times rows.
 */
public class AppDrawerPage extends ViewPager {

    List<App> appList;
    PagerIndicator pagerBinder;
    /**
     * Each page is a subList view of appList, so appList must not be structurally changed while
     * these pages are in use.
     */
    private List<List<App>> pages = new ArrayList<>();

    public AppDrawerPage(Context context) {
        this(context, null);
    }

    public AppDrawerPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        ServiceLocator.getAppListManager().addFilterCallback(new AppPageLoadCallback(this));
    }

    void prepareItems() {
        // Example: 4 columns and 5 rows give 20 per page, so 45 apps become pages of 20, 20 and 5.
        // Both counts must be positive, or i never advances.
        int perPage = ConfigManager.getInstance().getDrawerColumns() * ConfigManager.getInstance().getDrawerRows();
        pages.clear();
        for (int i = 0; i < appList.size(); i += perPage) {
            pages.add(appList.subList(i, Math.min(i + perPage, appList.size())));
        }
    }

    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the grid view itself, so identity is the
            // test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), ConfigManager.getInstance().getDrawerColumns()));
            FastItemAdapter<AppDrawerItem> adapter = new FastItemAdapter<>();
            List<AppDrawerItem> items = new ArrayList<>();
            for (final App app : pages.get(position)) {
                AppDrawerItem item = new AppDrawerItem(app);
                item.setTextColor(Color.WHITE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the app, passing along the tapped cell as the view.
                        DensityUtil.startApp(v.getContext(), app, v);
                    }
                });
                items.add(item);
            }
            adapter.set(items);
            grid.setAdapter(adapter);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
