/*
 * Shows the wallpapers of one category in a single-page ViewPager that holds a
 * WallpaperCategoryFragment. The category arrives as a WallpaperType parcelable under param_name.
 * onCreate builds the pager first, then the header (title, back button, animated lucky box), then
 * a banner ad, and finally registers a network receiver. The fragment signals load start and end
 * through RefreshListener, which shows and hides a progress bar. Without the extra, onCreate stops
 * after setting the layout and status bar.
 */
package com.bp.launcher.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.welrovan.fragment.RefreshBaseFragment;
import com.welrovan.fragment.WallpaperCategoryFragment;
import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.model.WallpaperType;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class WallPaperCategoryActivity extends LauncherBaseActivity
    implements RefreshBaseFragment.RefreshListener
{
  /**
   * Holds one fragment after setupPager has run; index 0 is the category page.
   */
  ArrayList<RefreshBaseFragment> mFragments = new ArrayList<>();
  private CanStopScrollViewPager viewPager;
  private TextView titleView;
  /**
   * Stays null if onCreate returned early. setupPager reads its code and setupHeader reads its
   * name.
   */
  private WallpaperType category;
  private boolean loadFinished;
  private ProgressBar loadingBar;

  boolean networkAvailable;
  private ImageView luckyBoxView;
  private NetWorkReceiver networkReceiver;

  /**
   * Creates a standard banner with the application context and adds it full size to
   * main_ad_layout, centred horizontally. It then loads a single request. The ll_ad view is handed
   * to WallpaperAdListener together with this activity.
   */
  private void setupAds()
  {
    LinearLayout adParent = findViewById(R.id.ll_ad);
    FrameLayout adContainer = findViewById(R.id.main_ad_layout);

    AdView adView = new AdView(BpApplication.getAppContext());
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId(getString(R.string.banner_ad_id));

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    adContainer.addView(adView, layoutParams);

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.setAdListener(new WallpaperAdListener(this, adParent));
    adView.loadAd(adRequest);
  }

  /**
   * Always targets index 0, the only page. The reload runs only when that fragment allows it, and
   * any exception is logged.
   */
  final void refreshFragment() {
    try {
      if (this.viewPager == null || this.mFragments == null)
        return;

      RefreshBaseFragment fragment = this.mFragments.get(0);
      if (fragment == null) return;

      if (fragment.isLoadAllowed()) {
        fragment.onRefresh();
      }
    }
    catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Listens for the same three actions as the theme list screen; events go to a
   * WallpaperNetworkListener.
   */
  private void registerNetworkReceiver() {
    networkReceiver = new NetWorkReceiver();
    networkReceiver.setListener(
        new WallpaperNetworkListener(this));
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    registerReceiver(networkReceiver, filter);
  }

  /**
   * Needs category set for the title. The lucky box is an animated GIF loaded from the app's
   * assets through ImageLoader.loadGif, with a WallpaperLuckyBoxListener for taps.
   */
  private void setupHeader() {
    titleView = findViewById(R.id.reslist_tv_title);
    titleView.setText(category.name);

    findViewById(R.id.reslisttab_iv_back).setOnClickListener(
        new CategoryCloseClickListener(this));

    luckyBoxView = findViewById(R.id.reslist_iv_lucky_boxy);
    ImageLoader.loadGif(this.getContext(), luckyBoxView, "file:///android_asset/icon_luckybox.gif");

    luckyBoxView.setOnClickListener(new WallpaperLuckyBoxListener(this));
  }

  /**
   * loadingBar is looked up before the fragment gets this activity as its listener, so
   * onRefreshStart and onLoadFinished find it set.
   */
  private void setupPager() {
    loadingBar = findViewById(R.id.reslist_progressbar);

    viewPager = findViewById(R.id.reslist_vp);

    // The fragment is built from category.code.
    RefreshBaseFragment fragment = WallpaperCategoryFragment.newInstance(category.code);
      fragment.setRefreshListener(this);
    // Inserted at index 0, which the adapter and refreshFragment treat as the only page.
    mFragments.add(0, fragment);

    CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
  }

    @Override
    public void onRefreshStart()
    {
      // Starting a load shows the bar, and finishing it hides it.
      loadingBar.setVisibility(View.VISIBLE);
      this.loadFinished = false;
    }

    @Override
    public void onBackPressed()
    {
    super.onBackPressed();
    }

    @Override
    public void onLoadFinished()
    {
      loadingBar.setVisibility(View.GONE);
      this.loadFinished = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_wallpaper_category);

      setStatusBarStyle(R.color.white, true);

      Bundle bundle = getIntent().getExtras();
      // Only a bundle that contains param_name continues. Otherwise the activity keeps just its
      // layout and registers no receiver.
      if ((bundle != null) && (bundle.containsKey("param_name"))) {
        category = bundle.getParcelable("param_name");
      }
      else {
        return;
      }
      // Snapshot taken once, before any page is built.
      networkAvailable = NetworkUtils.isNetworkAvailable(getContext());

      // The pager is set up before the header and the ad, so loadingBar exists before the fragment
      // can report a load.
      setupPager();
      setupHeader();
      setupAds();

          this.registerNetworkReceiver();
    }


  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // If onCreate returned early, no receiver was registered.
    if (networkReceiver != null)
      unregisterReceiver(networkReceiver);
  }

  /**
   * Serves pages straight from mFragments, the same way the theme list adapter does.
   */
  private class CategoryPagerAdapter
      extends FragmentPagerAdapter
  {
    public CategoryPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount()
    {
      return WallPaperCategoryActivity.this.mFragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
      return WallPaperCategoryActivity.this.mFragments.get(position);
    }
  }
}
