/*
 * Theme center screen with four tabs over a ViewPager, one page each for static wallpapers, live
 * wallpapers, icons and featured apps. onCreate reads the starting page and icon tab from the
 * intent, builds the views, then registers a network receiver and a receiver for icon and
 * wallpaper change broadcasts; onDestroy unregisters both. Pages report their loads through
 * ThemeRefreshListener, which shows and dismisses a loading indicator. Item taps come back through
 * openWallpaper and openIcon, which start detail activities with the chosen model in the bundle.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.provider.ServiceLocator;
import com.welrovan.fragment.AppFragment;
import com.welrovan.fragment.IconFragment;
import com.welrovan.fragment.ThemeBaseFragment;
import com.welrovan.fragment.WallpaperFragment;
import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.model.IconModel;
import com.bp.model.WallpaperModel;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.Analytics;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ThemeListActivity extends LauncherBaseActivity implements
        ThemeBaseFragment.ThemeRefreshListener, View.OnClickListener {

    CanStopScrollViewPager viewPager;
    /**
     * Pages in index order. The index equals the tab position, so tabTitles[i] names
     * mFragments.get(i).
     */
    ArrayList<ThemeBaseFragment> mFragments = new ArrayList<ThemeBaseFragment>();
    /**
     * Set from the index extra, then kept in step by updateTitle and refreshCurrentFragment.
     */
    private int currentPage = 0;
    /**
     * False between onRefreshStart and onLoadFinished.
     */
    private boolean loadFinished = true;
    private TabLayout tabLayout;
    private TextView titleView;
    private RelativeLayout fragmentContainer;
    /**
     * Indexed by page position in both initViews and updateTitle, so the order must match
     * mFragments.
     */
    private String[] tabTitles = new String[]{"Wallpaper", "Live", "Icons", "Featured"};
    //网络状态广播
    private NetWorkReceiver networkReceiver;
    private IntentFilter actionFilter = new IntentFilter();
    /**
     * Stays -1 when the intent has no param_name; it is passed unchanged to
     * IconFragment.newInstance.
     */
    private int initialTab = -1;
    /**
     * Snapshot taken once in onCreate.
     */
    boolean networkAvailable;
    private BroadcastReceiver actionReceiver;

    /**
     * Reloads only the visible page, and only when that fragment allows a load. A page index
     * outside mFragments throws IndexOutOfBoundsException, which is caught and logged like any
     * other error.
     */
    final void refreshCurrentFragment() {
        try {
            if (viewPager == null || mFragments == null) return;

            currentPage = viewPager.getCurrentItem();
            ThemeBaseFragment fragment = mFragments.get(currentPage);
            if (fragment == null) return;

            if (fragment.isLoadAllowed()) fragment.onRefresh();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Covers connectivity, Wi-Fi state and network state changes; the events go to a
     * ThemeListNetworkListener bound to this activity.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new ThemeListNetworkListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * The actions are added to the actionFilter field. In this code it is called once, from
     * onCreate.
     */
    private void registerActionReceiver() {
        actionFilter.addAction("action_icon_change");
        actionFilter.addAction("action_wallpaper_change");
        actionReceiver = new ThemeListReceiver(this);
        registerReceiver(actionReceiver, actionFilter);
    }

    /**
     * Skips unregistering when no action receiver was created.
     */
    private void unregisterActionReceiver() {
        if (actionReceiver != null)
            unregisterReceiver(actionReceiver);
    }

    @Override
    public void onRefreshStart() {
        showLoading("loading data...");
        loadFinished = false;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onLoadFinished() {
        // loadFinished is set only after dismissLoading returns.
        dismissLoading();
        loadFinished = true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_theme_list);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithAnimation();
        }
        setStatusBarStyle(R.color.mainbg, false);

        //获取传递的index值，表示当前菜单项
        Bundle bundle = getIntent().getExtras();
        // Example: an index extra of 1 opens the Live page, and no extras open page 0.
        if (bundle != null && bundle.containsKey("index")) {
            currentPage = bundle.getInt("index");
        } else {
            currentPage = 0;
        }
        // param_name only affects the icon page, through initialTab.
        if (bundle != null && bundle.containsKey("param_name"))
            initialTab = bundle.getInt("param_name");

        Logger.info("current page = " + currentPage);

        // Read before initViews, using the context from ServiceLocator.
        networkAvailable = NetworkUtils.isNetworkAvailable(
                ServiceLocator.getInstance().provideContext());
        // initViews needs currentPage and initialTab, so the extras are read first.
        initViews();
        setupBackButton();
        registerNetworkReceiver();
        registerActionReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate registers networkReceiver on every run that reaches its end, so it is
        // unregistered here without a check.
        unregisterReceiver(networkReceiver);
        unregisterActionReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves pages straight from mFragments, so the list must be filled before setAdapter is
     * called.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void setupBackButton() {
        // The back icon gets a ThemeListClickListener bound to this activity.
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(
                new ThemeListClickListener(this));
    }

    /**
     * Builds one custom tab view per title from tab_item, then the pages, then the adapter. The
     * starting page is applied last, by selecting its tab.
     */
    private void initViews() {
        titleView = findViewById(R.id.reslist_tv_title);
        titleView.setText(tabTitles[2]);

        tabLayout = findViewById(R.id.res_tabs);
        viewPager = findViewById(R.id.reslist_vp);

        for (int i = 0; i < tabTitles.length; ++i) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = View.inflate(this, R.layout.tab_item, null);
            TextView tv = view.findViewById(R.id.tab_text);
            tv.setText(tabTitles[i]);
            tab.setCustomView(view);
            // Only the first tab is added as selected, so exactly one tab is selected before the
            // starting page is applied.
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        // One page per tab: static and live wallpapers (sources 0 and 1), icons, featured apps.
        mFragments.add(newWallpaperFragment(0));
        mFragments.add(newWallpaperFragment(1));
        mFragments.add(IconFragment.newInstance(false, initialTab));
        mFragments.add(new AppFragment());
        // Each page reports load start and end back to this activity.
        for (ThemeBaseFragment page : mFragments) {
            page.setRefreshListener(this);
        }

        //adapter
        MainPagerAdapter mainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainAdapter);
        // The "index" extra picks the first page; selecting its tab moves the pager there.
        tabLayout.getTabAt(currentPage).select();
        // The title is also set directly. When currentPage is 0 its tab is already selected, and
        // selecting it again gives a reselect event, not a select event. getTabAt finds a tab only
        // for positions 0 to 3.
        updateTitle(currentPage);


        fragmentContainer = findViewById(R.id.rl_fragment_container);
    }

    /**
     * Puts isGuide false and the given source into the fragment's arguments, which the fragment
     * reads after it is created.
     */
    private ThemeBaseFragment newWallpaperFragment(int source) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGuide", false);
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records pos as the current page and shows its title; for example, pos 3 shows Featured. Any
     * position outside 0 to 3 still updates currentPage but leaves the title as it was.
     */
    final void updateTitle(int pos) {
        currentPage = pos;
        switch (pos) {
            case 0:
                titleView.setText(tabTitles[0]);
                break;
            case 1:
                titleView.setText(tabTitles[1]);
                break;
            case 2:
                titleView.setText(tabTitles[2]);
                break;
            case 3:
                titleView.setText(tabTitles[3]);
                break;
        }
    }

    /**
     * wallpaperType 0 opens StaticWallpaperActivity, and any other type opens
     * WallpaperDetailActivity, which reads the model back under the same wallpapermodel key. The
     * click event is logged only when pkgName is set.
     */
    public void openWallpaper(WallpaperModel wallpaper) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("wallpapermodel", wallpaper);
        if (wallpaper.wallpaperType == 0) {
            if (wallpaper != null && wallpaper.pkgName != null)
                Analytics.logEvent("L_Theme_Center", "Static_Click", wallpaper.pkgName, wallpaper.wallpaperType);
            startActivityWithAnimAndBundle(StaticWallpaperActivity.class, bundle);
        } else {
            if (wallpaper != null && wallpaper.pkgName != null)
                Analytics.logEvent("L_Theme_Center", "Wallpaper_Click", wallpaper.pkgName, wallpaper.wallpaperType);
            startActivityWithAnimAndBundle(WallpaperDetailActivity.class, bundle);
        }
    }

    /**
     * IconsActivity receives the icon under the iconModel key.
     */
    public void openIcon(IconModel icon) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("iconModel", icon);
        startActivityWithAnimAndBundle(IconsActivity.class, bundle);
    }
}
