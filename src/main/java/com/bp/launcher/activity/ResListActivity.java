/*
 * Builds three HomeFragment pages, for tab ids 1 to 3, in a view pager tied to a TabLayout. A
 * progress bar is shown while a page reports a refresh through the RefreshListener calls. A
 * NetWorkReceiver for connectivity and Wi-Fi changes is registered in onCreate, hands its events
 * to ResListNetworkListener and is unregistered in onDestroy, so the two calls must stay paired.
 * The lucky box button shows an animated gif from the assets. mFragments, tabTitles and pager
 * positions all share one index.
 */
package com.bp.launcher.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.fragment.HomeFragment;
import com.welrovan.fragment.RefreshBaseFragment;

import java.util.ArrayList;

/**
 * The resource store: one HomeFragment page per tab (wallpapers, themes, keyboards), a lucky box
 * button, and a reload when the network comes back.
 */
public class ResListActivity extends LauncherBaseActivity implements RefreshBaseFragment.RefreshListener {

    /**
     * Index i holds the page for tab id i + 1 at pager position i. The pager adapter reads its
     * count and pages from this list.
     */
    ArrayList<RefreshBaseFragment> mFragments = new ArrayList<>();
    /** Set while the network is up; a reconnect after a loss reloads the pages. */
    boolean networkAvailable;
    private CanStopScrollViewPager viewPager;
    private ProgressBar loadingBar;
    private NetWorkReceiver networkReceiver;
    /**
     * The number of titles sets how many pages are built, and each title is also the pager title
     * at its position.
     */
    private final String[] tabTitles = new String[]{"Wallpapers", "Themes", "Keyboards"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_list);
        setStatusBarStyle(R.color.white, true);
        // Seeded with the state at creation, so the flag has a real value before any network event
        // arrives.
        networkAvailable = NetworkUtils.isNetworkAvailable(getContext());

        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ResListBackClickListener(this));
        ImageView luckyBoxView = findViewById(R.id.reslist_iv_lucky_boxy);
        ImageLoader.loadGif(getContext(), luckyBoxView, "file:///android_asset/icon_luckybox.gif");
        luckyBoxView.setOnClickListener(new LuckyBoxOpenClickListener(this));
        loadingBar = findViewById(R.id.reslist_progressbar);

        // Tab ids 1, 2, 3: wallpapers, themes, keyboards.
        for (int i = 0; i < tabTitles.length; i++) {
            RefreshBaseFragment fragment = HomeFragment.newInstance(i + 1);
            fragment.setRefreshListener(this);
            mFragments.add(fragment);
        }
        viewPager = findViewById(R.id.reslist_vp);
        viewPager.setAdapter(new ResPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.res_tabs)).setupWithViewPager(viewPager);

        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new ResListNetworkListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Refreshes the page the pager shows, when that page allows a load.
     */
    final void refreshCurrentPage() {
        // The pager's current item indexes mFragments directly. A page that does not allow a load
        // is left alone, and any exception from the lookup or the refresh is logged, skipping the
        // refresh.
        try {
            RefreshBaseFragment fragment = mFragments.get(viewPager.getCurrentItem());
            if (fragment.isLoadAllowed()) {
                fragment.onRefresh();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onRefreshStart() {
        // One bar is shared by all pages, so whichever page starts or finishes a load toggles it.
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the slide-out animation instead of the default finish.
        finishWithAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the screen is gone.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Returns the prebuilt instances from mFragments rather than creating pages on demand.
     */
    private class ResPagerAdapter extends FragmentPagerAdapter {

        ResPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
