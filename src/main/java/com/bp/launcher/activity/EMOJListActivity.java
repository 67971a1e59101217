/*
 * Shows emoji in a tabbed pager whose first tab, "recent", is filled from the saved emoji history.
 * A remote config flag read in onCreate chooses between an interstitial ad and a banner ad.
 * onCreate reads that flag and the optional "param_name" type id, builds the tabs, starts a config
 * fetch answered by EmojiResponseCallback, then loads the chosen ad. startEmojiApply opens a share
 * popup anchored on the root view, and back first closes that popup. On destroy the history is
 * saved and, unless popups are suppressed, the home activity is asked to show its emoji popup
 * after one second.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.applist.EmojiHistory;
import com.bp.net.ConfigFetcher;
import com.welrovan.fragment.EmojiFragment;
import com.bp.model.EmojiType;
import com.bp.util.AppUtils;
import com.bp.util.Logger;
import com.bp.widget.PopEmojiShare;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EMOJListActivity extends LauncherBaseActivity {
    ViewPager viewPager;
    EmojiPagerAdapter pagerAdapter;
    EmojiHistory emojiManager;
    TabLayout tabLayout;
    View rootView;
    private PopEmojiShare emojiPopup;
    LinearLayout adContainer;
    EmojiFragment recentFragment;
    InterstitialAd interstitialAd;
    /**
     * Pages of the pager in tab order; index 0 is the recent fragment added by initTabs, and
     * EmojiPagerAdapter reads its count and items straight from this list.
     */
    List<EmojiFragment> emojiFragments = new ArrayList<>();
    /**
     * True selects the interstitial path, and initTabs also hides the root view in that case.
     */
    private boolean useInterstitialAd = false;
    int initialTab = 1;
    int selectedTypeId = -1;

    @Override
    public void onBackPressed() {
        // An open share popup takes the back press; only when none is showing does the screen
        // leave, with the exit animation.
        if (this.emojiPopup != null && this.emojiPopup.isPopShowing()) {
            this.emojiPopup.dismiss();
        } else {
            super.onBackPressed();
            finishWithAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.emojiManager = EmojiHistory.getInstance();
        // Must be read before initTabs, which checks it to decide whether to hide the root view.
        this.useInterstitialAd = ConfigManager.getInstance().isLoadInterAdEmoji();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Stored in selectedTypeId, which stays -1 when absent.
        if (extras != null && extras.containsKey("param_name")) {
            this.selectedTypeId = extras.getInt("param_name");
        }
        setContentView(R.layout.activity_emojlist);
        setStatusBarStyle(R.color.white, true);
        initTabs();
        loadConfig();
        if (useInterstitialAd) {
            initInterstitialAd();
        } else {
            initBannerAd();
        }
    }

    private void initBannerAd() {
        adContainer = findViewById(R.id.ll_ad);
        FrameLayout bannerLayout = findViewById(R.id.main_ad_layout);
        // The banner view uses the application context and fills the ad frame, centred
        // horizontally.
        AdView adView = new AdView(BpApplication.getAppContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        bannerLayout.addView(adView, params);
        AdRequest request = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that it receives the load events.
        adView.setAdListener(new EmojiBannerAdListener(this));
        adView.loadAd(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history is saved on every destroy, so recent picks persist between visits.
        this.emojiManager.save();
        if (!AppUtils.isPopupSuppressed(BpApplication.getInstance())) {
            // Message 32 makes HomeHandler call showEmojiPopup on the home activity one second
            // later.
            BpApplication.getHomeActivity().getHandler().sendEmptyMessageDelayed(32, 1000);
        }
    }

    private void initInterstitialAd() {
        Logger.debug("init splash inter ad ！");
        // Errors while creating or loading the interstitial are logged and swallowed, so onCreate
        // carries on.
        try {
            this.interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_emoji_id));
            interstitialAd.setAdListener(new EmojiInterstitialAdListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            this.interstitialAd.loadAd(builder.build());
            Logger.debug("init wallpaper inter ad --> end ！");
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void loadConfig() {
        new ConfigFetcher().fetch(new EmojiResponseCallback(this));
    }

    private void initTabs() {
        this.rootView = findViewById(R.id.root_view);
        if (useInterstitialAd) {
            this.rootView.setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.emoji_tabs);
        TabLayout.Tab recent = tabLayout.newTab();
        View recentTabView = View.inflate(this, R.layout.item_emoji_recent_tab, null);
        ((ImageView) recentTabView.findViewById(R.id.iv_tab_emoji)).setImageResource(R.drawable.emoji_recent);
        // The recent fragment is built with -1 and filled from the saved history instead of from
        // fetched config.
        this.recentFragment = EmojiFragment.newInstance(-1);
        this.recentFragment.setOnEmojiSelectedListener(new EmojiPickActivityListener(this));
        this.recentFragment.setEmojiTypes(this.emojiManager.getHistory());
        this.emojiFragments.add(recentFragment);
        recent.setCustomView(recentTabView);
        // Added at position 0 without being selected.
        tabLayout.addTab(recent, 0, false);
        this.viewPager = findViewById(R.id.emoji_vp);
        // At this point the list holds only the recent fragment, so the pager starts with a single
        // page.
        this.pagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Each call builds a new popup and keeps it in emojiPopup, which onBackPressed checks.
     */
    void startEmojiApply(EmojiType emoji) {
        this.emojiPopup = new PopEmojiShare(this, emoji);
        this.emojiPopup.showPopWindow(rootView);
    }


    /**
     * Serves pages from emojiFragments by index; FragmentPagerAdapter keeps the fragments it has
     * created in the given fragment manager.
     */
    class EmojiPagerAdapter extends FragmentPagerAdapter {
        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return EMOJListActivity.this.emojiFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return EMOJListActivity.this.emojiFragments.get(position);
        }
    }

}
