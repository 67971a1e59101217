package com.bp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.ads.AdHelper;
import com.bp.applist.DensityUtil;
import com.bp.applist.EmojiHistory;
import com.bp.callback.SaveCallback;
import com.bp.callback.UnlockCallback;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.engine.wallpaper.config.WallpaperConfig;
import com.bp.image.BitmapLoader;
import com.bp.model.ClassifyModel;
import com.bp.model.EmojiType;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.net.ConfigFetcher;
import com.bp.net.RecommendRequest;
import com.bp.net.RequestBuilder;
import com.bp.net.TypeRequest;
import com.bp.net.VersionRequest;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.Logger;
import com.bp.util.PrefsUtil;
import com.bp.util.WallpaperUtils;
import com.bp.wallpaper.WallpaperApplier;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopEmojiShare;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.fragment.EmojiFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wallpaper main screen with the emoji tab bar under it: tab 0 holds the recent emoji, the
 * others one emoji type each from the server. Picking an emoji makes it recent and opens its share
 * popup.
 */
public class ActMainActivity extends CustomCocos2dxLayerActivity implements OnReplaceSenceListener, View.OnClickListener {

    private FrameLayout rewardAdContainer;
    private View lockIcon;
    private RelativeLayout playButton;
    private RelativeLayout unlockButton;
    private WallpaperApplier wallpaperStore;
    RewardAdManager unlockManager;
    private ProgressDialog loadingDialog;
    AlphaAnimation fadeInAnimation;
    ViewGroup adContainer;
    ImageView bannerIcon;
    RelativeLayout wallpaperLoadingLayout;
    TextView lockHintText;
    private PopRecommLauncher recommLauncher;
    boolean classifyVisible;
    RecyclerView classifyRecycler;
    ClassifyAdapter classifyAdapter;
    private MoreContainer moreContainer;
    private long lastRequestTime;
    private boolean recommShown;
    List<RecommdModel> recommendList;
    private ImageView redDot;
    private View blackBackground;
    Bitmap recommendBitmap1;
    Bitmap recommendBitmap2;
    String resPkgName;
    private String lastPosition;
    private String currentPath;
    boolean useFirstMatch;
    private String appliedPath;
    private String appliedUri;
    private InterstitialAd interstitialAd;
    private SufaceContainer surfaceContainer;
    RelativeLayout contentLayout;
    int bannerContentWidth;
    int screenHeight;
    RelativeLayout progressLayout;
    ProgressBar progressBar;
    TextView progressText;
    String currentShowPath;
    RecyclerView bannerRecycler;
    ResPreAdapter bannerAdapter;
    List<WallpaperModel> wallpapers = new ArrayList<>();
    List<ClassifyModel> classifies = new ArrayList<>();
    ArrayList<WallpaperDownloader> downloadTasks = new ArrayList<>();
    private String typeCode = "";
    boolean refreshing = false;
    Handler handler = new Handler();
    boolean markShown = false;
    int selectedIndex = 0;
    int lastSelectedIndex = 0;
    private boolean pendingShow = true;
    int adInterval = 3;
    private boolean fromLauncher = false;
    boolean autoApply = true;

    TabLayout emojiTabs;
    ViewPager emojiPager;
    EmojiPagerAdapter emojiPagerAdapter;
    List<EmojiFragment> emojiFragments = new ArrayList<>();
    EmojiFragment recentEmojiFragment;
    EmojiHistory resourceProvider;

    static {
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 10 is the system's live-wallpaper chooser; on OPPO and vivo the result code
        // is not used and the running wallpaper service tells whether it was set.
        if (requestCode == 10) {
            WallpaperConfig.getInstance(this).setApplying(false);
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (WallpaperUtils.isCurrentWallpaperService(this, appliedUri)) {
                    AppUtils.showToast(this, R.string.hint_set_wallpaper_success);
                    WallpaperConfig.getInstance(this).setApplied(false, appliedPath);
                    showRecommendPopup(true);
                } else {
                    showRecommendPopup(false);
                }
            } else if (resultCode == RESULT_OK) {
                AppUtils.showToast(this, R.string.hint_set_wallpaper_success);
                WallpaperConfig.getInstance(this).setApplied(false, appliedPath);
                showRecommendPopup(true);
            } else {
                showRecommendPopup(false);
            }
        } else if (requestCode == 100) {
            if (this.wallpaperLoadingLayout != null) {
                this.wallpaperLoadingLayout.setVisibility(View.GONE);
            }
            showRecommendPopup(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.classifyVisible) {
            hideClassifyPanel();
        } else if (this.fromLauncher || this.recommendList == null || this.recommendList.size() == 0) {
            finish();
            super.onBackPressed();
        } else if (!this.recommShown) {
            showExitRecommend(this.recommendList.get(0), this.recommendBitmap1, this.recommendBitmap2);
        }
    }

    @Override
    public void onClick(View view) {
        WallpaperModel current = getSelectedWallpaper();
        switch (view.getId()) {
            case R.id.aplay:
                this.autoApply = false;
                // A free live wallpaper shows the interstitial first when one is ready; closing
                // it applies the wallpaper (MainAdListener).
                if (current != null && current.level == 0 && current.wallpaperType == 1 && this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.adContainer.setVisibility(View.GONE);
                    this.interstitialAd.show();
                    return;
                }
                applyWallpaper(current);
                return;
            case R.id.btn_unlock:
            case R.id.iv_lock:
                this.unlockManager.showAd(0);
                return;
            case R.id.classify_back:
                hideClassifyPanel();
                return;
            case R.id.getmore:
                showClassifyPanel(0);
                return;
            case R.id.share:
                if (current != null) {
                    Analytics.logEvent("LWP_MainPage", "Share_Click", current.pkgName, 0L);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, getString(org.cocos2dx.lib.R.string.app_name)));
                }
                return;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unlockManager.destroy();
        this.resourceProvider.save();
    }

    @Override
    protected void onFinishedCreateView(Bundle bundle) {
        super.onFinishedCreateView(bundle);
        NativeCallbackCenter.setListener(this);
        this.typeCode = getString(R.string.default_type_code);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unlockManager.pause();
        PrefsUtil.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        PrefsUtil.putString(this, "wallpaper_list_last_position", getSelectedWallpaper().pkgName);
    }

    @Override
    public void onReplaceEnd(String path) {
        this.currentShowPath = path;
        // Only the scene of the wallpaper still selected goes on to the next queued download.
        if (this.pendingShow && path.equals(this.currentPath)) {
            runOnUiThread(new DelayedQueueStarter(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.unlockManager.resume();
    }

    @Override
    public void onReplaceStart() {
    }

    @Override
    public void onReplaceEnd() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main;
    }

    @Override
    protected void onStartCreateView(Bundle bundle) {
        super.onStartCreateView(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromLauncher")) {
                this.fromLauncher = extras.getBoolean("fromLauncher");
            }
            if (extras.containsKey("param_name")) {
                this.resPkgName = extras.getString("param_name", "");
            }
        }
        // The last viewed wallpaper comes back if the screen was left less than ten minutes ago.
        if (System.currentTimeMillis() - PrefsUtil.getLong(this, "wallpaper_list_destroy_time", 0L) < 600000L) {
            this.lastPosition = PrefsUtil.getString(this, "wallpaper_list_last_position", "");
        }
        this.handler.postDelayed(new MainRefreshRunnable(this), 1000);
        initInterstitialAd();
        addPlaceholder();
        this.wallpaperStore = WallpaperApplier.getInstance();
        this.wallpaperStore.setListener(new WallpaperListCallback(this));
        this.unlockManager = RewardAdManager.getInstance();
        this.unlockManager.setContext(this);
        this.unlockManager.registerListener(0, new UnlockListener());
        this.unlockManager.ensureLoaded();
        initViews();
        initEmojiViews();
        this.contentLayout.post(new MainLayoutReadyTask(this));
        // The rating popup is checked 3 s after every start but the first.
        if (PrefsUtil.getBoolean(this, "START_FIST", true)) {
            PrefsUtil.putBoolean(this, "START_FIST", false);
        } else {
            this.handler.postDelayed(new PopDismissCheckTask(this), 3000);
        }
    }

    private void initEmojiViews() {
        this.resourceProvider = EmojiHistory.getInstance();
        this.emojiTabs = (TabLayout) findViewById(R.id.emoji_tabs);
        TabLayout.Tab recent = this.emojiTabs.newTab();
        View recentTabView = View.inflate(this, R.layout.item_emoji_recent_tab, null);
        ((ImageView) recentTabView.findViewById(R.id.iv_tab_emoji)).setImageResource(R.drawable.emoji_recent);
        recent.setCustomView(recentTabView);
        this.emojiTabs.addTab(recent, 0, false);
        this.recentEmojiFragment = EmojiFragment.newInstance(-1);
        this.recentEmojiFragment.setOnEmojiSelectedListener(new EmojiSelectListener(this));
        this.recentEmojiFragment.setEmojiTypes(this.resourceProvider.getHistory());
        this.emojiFragments.add(this.recentEmojiFragment);
        this.emojiPager = (ViewPager) findViewById(R.id.emoji_vp);
        this.emojiPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        this.emojiPager.setAdapter(this.emojiPagerAdapter);
        new ConfigFetcher().fetch(new EmojiResponseHandler(this));
    }

    /** Opens the share popup of the picked emoji. */
    final void applyEmoji(EmojiType emoji) {
        new PopEmojiShare(this, emoji).showPopWindow(getRootView());
    }

    private int findLastPositionIndex() {
        int index = 0;
        while (index < this.wallpapers.size()) {
            String pkgName = this.wallpapers.get(index).pkgName;
            if (pkgName != null && pkgName.equals(this.lastPosition)) {
                break;
            }
            index++;
        }
        if (index >= this.wallpapers.size()) {
            index = 0;
        }
        // A pushed package put first wins over the remembered position.
        return this.useFirstMatch ? 0 : index;
    }

    private void requestExitRecommend() {
        RequestBuilder requestBuilder = new TypeRequest();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", getString(R.string.default_type_code));
        hashMap.put("pkgName", getPackageName());
        requestBuilder.setParams(hashMap);
        requestBuilder.execute(new MainRecommendHandler(this));
    }

    private void initClassifyViews() {
        this.moreContainer = (MoreContainer) findViewById(R.id.rl_more);
        this.moreContainer.setListener(new MainRightFlingListener(this));
        this.blackBackground = findViewById(R.id.bg_black_view);
        this.classifyRecycler = (RecyclerView) findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        this.classifyAdapter = new ClassifyAdapter(this);
        this.classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));
        this.classifyRecycler.setAdapter(this.classifyAdapter);
        this.classifyAdapter.setItemClickListener(new MainClassifyItemListener(this));
    }

    private void initViews() {
        initBanner();
        initClassifyViews();
        this.rewardAdContainer = (FrameLayout) findViewById(R.id.fl_reward_ad);
        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        ImageView luckyBox = (ImageView) findViewById(R.id.lucky_boxy);
        this.playButton = (RelativeLayout) findViewById(R.id.aplay);
        this.unlockButton = (RelativeLayout) findViewById(R.id.btn_unlock);
        this.unlockButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        this.progressLayout = (RelativeLayout) findViewById(R.id.progress_display);
        this.progressBar = (ProgressBar) findViewById(R.id.proress);
        this.progressText = (TextView) findViewById(R.id.proresstext);
        this.bannerIcon = (ImageView) findViewById(R.id.bannericon);
        luckyBox.setOnClickListener(this);
        this.surfaceContainer = (SufaceContainer) findViewById(R.id.frame_surfaceview);
        this.redDot = (ImageView) findViewById(R.id.iv_red_dot);
        TextView moreButton = (TextView) findViewById(R.id.btn_more);
        this.wallpaperLoadingLayout = (RelativeLayout) findViewById(R.id.wallpaper_loging);
        if (PrefsUtil.getBoolean(BpApplication.getAppContext(), "sp_key_hide_more_button", false)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }
        this.adContainer = (ViewGroup) findViewById(R.id.rl_linear);
        AdHelper.showBannerAd(BpApplication.getAppContext(), getString(R.string.banner_ad_id), this.adContainer, new ShowHintListener(this));
        AdHelper.loadNativeAd(this, getString(R.string.native_ad_id), new MainNativeAdListener(this));
        this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        refreshView();
        if (!this.fromLauncher) {
            requestExitRecommend();
        }
    }

    private void initBanner() {
        this.bannerRecycler = (RecyclerView) findViewById(R.id.rv_banner);
        this.bannerAdapter = new ResPreAdapter(this.wallpapers);
        this.bannerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.bannerRecycler.setAdapter(this.bannerAdapter);
        this.bannerRecycler.addItemDecoration(new BannerDecoration(9));
        SnapHelper pageSnapHelper = new PageSnapHelper();
        pageSnapHelper.setListener(new MainPageChangeListener(this));
        pageSnapHelper.attachToRecyclerView(this.bannerRecycler);
    }

    final void applyTypeWallpaper() {
        try {
            this.wallpaperStore.apply(Integer.valueOf(this.typeCode), false, getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    final void initInterstitialAd() {
        this.interstitialAd = AdHelper.createNativeExpressAd(BpApplication.getAppContext(), getString(R.string.Interstitial_ad_apply_id), new MainAdListener(this));
    }

    final void requestRecommendList() {
        // At most one request every five minutes.
        if (AppUtils.isExpired(this.lastRequestTime, 300000L)) {
            this.lastRequestTime = System.currentTimeMillis();
            RequestBuilder requestBuilder = new RecommendRequest();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", getString(R.string.default_type_code));
            hashMap.put("pkgName", getPackageName());
            requestBuilder.setParams(hashMap);
            requestBuilder.execute(new MainMoreDataHandler(this));
        }
    }

    final void loadMoreNativeAd() {
        AdHelper.loadNativeAd(this, getString(R.string.native_ad_id_more), new MainNativeAdInserter(this));
    }

    final void resetDisplayState() {
        this.pendingShow = false;
        this.refreshing = false;
        setSurfaceVisible(false);
        this.progressLayout.setVisibility(View.GONE);
        this.rewardAdContainer.setVisibility(View.GONE);
        this.bannerIcon.setVisibility(View.GONE);
        refreshView();
    }

    final void showSelectedWallpaper() {
        WallpaperModel wallpaperModel = this.wallpapers.get(this.selectedIndex);
        updateViewLevel(wallpaperModel);
        if (wallpaperModel.wallpaperType == 1) {
            this.pendingShow = true;
            this.currentPath = wallpaperModel.task.path + File.separator + "lwp" + File.separator;
            // The scene loads again when the selection moved or another scene is shown; else
            // the loaded one is only shown again.
            if (this.lastSelectedIndex != this.selectedIndex || !this.currentPath.equals(this.currentShowPath)) {
                getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                wallpaperModel.task.requestWallpaper();
                return;
            }
            this.refreshing = true;
            setSurfaceVisible(true);
        }
    }

    final void setupBannerLayout() {
        // Items are 9:16, as high as the content.
        float itemWidth = this.screenHeight / 1.778f;
        int i = (int) ((this.bannerContentWidth - itemWidth) / 2.0f);
        this.surfaceContainer.setPadding(i, 0, i, 0);
        this.rewardAdContainer.setPadding(i, 0, i, 0);
        this.bannerIcon.setPadding(i + 28, 28, 0, 0);
        this.bannerRecycler.setPadding(i - DensityUtil.dpToPx(9.0f), 0, i - DensityUtil.dpToPx(9.0f), 0);
        setSurfaceVisible(true);
        getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        setSurfaceVisible(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, this.rewardAdContainer, false);
        this.lockHintText = (TextView) inflate.findViewById(R.id.tv_lock_2);
        this.lockIcon = inflate.findViewById(R.id.iv_lock);
        this.lockIcon.setOnClickListener(this);
        this.rewardAdContainer.addView(inflate);
    }

    /** Keeps the list non-empty until the server's list arrives. */
    private void addPlaceholder() {
        WallpaperModel wallpaperModel = new WallpaperModel();
        wallpaperModel.unLock = 1;
        this.wallpapers.add(wallpaperModel);
    }

    final void showMarkPopup() {
        if (this.autoApply && !this.markShown) {
            PopMark popMark = new PopMark(this);
            popMark.setListener(new PopDismissListener(this));
            popMark.showPopWindow(getRootView(), BpApplication.getAppContext().getPackageName());
        }
    }

    final void requestVersionInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkgName", getPackageName());
        hashMap.put("versionCode", "232");
        hashMap.put("versionName", "1.1.0");
        RequestBuilder requestBuilder = new VersionRequest();
        requestBuilder.setParams(hashMap);
        requestBuilder.execute(new VersionCheckCallback(this));
    }

    final void refreshView() {
        runOnUiThread(new ResetProgressRunnable(this));
    }

    final void showClassifyPanel(int from) {
        Analytics.logEvent("LWP_MainPage", "More_Click", null, (long) from);
        this.classifyVisible = true;
        this.redDot.setVisibility(View.GONE);
        this.blackBackground.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bg_in));
        this.moreContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        this.moreContainer.setVisibility(View.VISIBLE);
        this.blackBackground.setVisibility(View.VISIBLE);
        this.classifyRecycler.post(new LayoutUpdateRunnable(this));
    }

    final void hideClassifyPanel() {
        this.classifyVisible = false;
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        this.blackBackground.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bg_out));
        this.moreContainer.setAnimation(slideOut);
        this.moreContainer.setVisibility(View.GONE);
        this.blackBackground.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    final WallpaperModel getSelectedWallpaper() {
        if (this.selectedIndex < 0 || this.selectedIndex >= this.wallpapers.size()) {
            return null;
        }
        return this.wallpapers.get(this.selectedIndex);
    }

    public final View getRootView() {
        return findViewById(R.id.view_wallpaler);
    }

    public void applyWallpaper(WallpaperModel wallpaperModel) {
        // Ad slots and the placeholder have neither path and are not applied.
        if (wallpaperModel != null && (!TextUtils.isEmpty(wallpaperModel.guidePath) || !TextUtils.isEmpty(wallpaperModel.resPath))) {
            Analytics.logEvent("LWP_MainPage", "Apply_Click", wallpaperModel.pkgName, (long) this.selectedIndex);
            if (wallpaperModel.wallpaperType == 1) {
                this.appliedPath = this.currentPath;
                this.appliedUri = WallpaperUtils.getLiveWallpaperServiceName(this);
                WallpaperUtils.reportWallpaper(this, this.currentPath, this.appliedUri);
            } else {
                this.wallpaperLoadingLayout.setVisibility(View.VISIBLE);
                // Lets the loading layer draw before the wallpaper is set.
                new Handler().postDelayed(new MainWallpaperApplyTask(this, wallpaperModel), 100L);
            }
        }
    }

    public void setWallpaperFromPath(String url, SaveCallback callback) {
        String path = WallpaperUtils.getWallpaperFilePath(url);
        if (new File(path).exists()) {
            try {
                WallpaperUtils.setAsWallpaper(this, path, "bp.hd.flame.animal.live.wallpapers.fileprovider");
            } catch (Exception e) {
                WallpaperUtils.saveBitmapAsync(this, BitmapFactory.decodeFile(path), callback);
            }
            return;
        }
        BitmapLoader.load(BpApplication.getAppContext(), url, new WallpaperSaveCallback(this, path, callback));
    }

    private void showExitRecommend(RecommdModel recommdModel, Bitmap icon, Bitmap picture) {
        this.recommShown = true;
        new ExitRecomDialog(new ExitRecomListener(this, recommdModel)).showPopWindow(this, getRootView(), recommdModel, icon, picture);
    }

    private void updateViewLevel(WallpaperModel wallpaperModel) {
        // Level 0 is free; levels 1 and 2 show the lock and the unlock button.
        switch (AppUtils.getViewLevel(wallpaperModel)) {
            case 0:
                this.rewardAdContainer.setVisibility(View.GONE);
                if (wallpaperModel.isAd == 0) {
                    this.playButton.setVisibility(View.VISIBLE);
                    this.adContainer.setVisibility(View.VISIBLE);
                } else {
                    this.adContainer.setVisibility(View.GONE);
                }
                this.unlockButton.setVisibility(View.GONE);
                return;
            case 1:
            case 2:
                this.rewardAdContainer.setVisibility(View.VISIBLE);
                this.playButton.setVisibility(View.GONE);
                this.unlockButton.setVisibility(View.VISIBLE);
                this.adContainer.setVisibility(View.GONE);
                return;
            default:
        }
    }

    public void showRecommendPopup(boolean hasWallpaper) {
        if (!this.fromLauncher) {
            if (this.recommLauncher == null) {
                this.recommLauncher = new PopRecommLauncher(this);
            }
            this.recommLauncher.setListener(new MainRecommendPopListener(this, hasWallpaper));
            this.recommLauncher.showPopWindow(getRootView(), BpApplication.getAppContext().getPackageName());
        }
    }

    /** Loads the scene of a downloaded and unpacked wallpaper folder. */
    final void applyDownloadedWallpaper(String path) {
        new Thread(new SceneReloadRunnable(this, path)).start();
    }

    private void showLoading(Context context) {
        this.loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
        this.loadingDialog.setOnKeyListener(new MainKeyBackListener(this));
        this.loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(CharSequence toastText) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
        } else {
            runOnUiThread(new ToastShowRunnable(this, toastText));
        }
    }

    /**
     * Replaces the list and the pending downloads: an ad slot goes before every 4th wallpaper,
     * and the selection comes back to the remembered wallpaper.
     */
    final void updateWallpaperList(List<WallpaperModel> list) {
        this.wallpapers.clear();
        this.downloadTasks.clear();
        for (int i = 0; i < list.size(); i++) {
            WallpaperModel model = list.get(i);
            if (model.wallpaperType == 1) {
                model.task = new WallpaperDownloader(i, model.resPath);
                model.task.listener = new WallpaperDownloadCallback(this, model);
                if (model.task.state != 2) {
                    this.downloadTasks.add(model.task);
                }
            }
            if (i != 0 && i % 4 == 0) {
                WallpaperModel adSlot = new WallpaperModel();
                adSlot.level = 0;
                adSlot.isAd = 1;
                this.wallpapers.add(adSlot);
            }
            this.wallpapers.add(model);
        }
        // Each download knows its place in the shown list, ad slots counted.
        for (int i = 0; i < this.wallpapers.size(); i++) {
            if (this.wallpapers.get(i).task != null) {
                this.wallpapers.get(i).task.position = i;
            }
        }
        this.selectedIndex = findLastPositionIndex();
        this.bannerRecycler.scrollToPosition(this.selectedIndex);
        this.bannerAdapter.notifyDataSetChanged();
        WallpaperModel selected = this.wallpapers.get(this.selectedIndex);
        if (selected.wallpaperType == 1) {
            this.currentPath = selected.task.path + File.separator + "lwp" + File.separator;
            selected.task.requestWallpaper();
        } else {
            this.progressLayout.setVisibility(View.GONE);
        }
        if (selected.isAd == 0) {
            if (selected.wallpaperType == 0) {
                this.bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                this.lockHintText.setText("the wallpaper for 3 days");
            } else {
                this.bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                this.lockHintText.setText("the live wallpaper for 3 days");
            }
            this.bannerIcon.setVisibility(View.VISIBLE);
        }
        updateViewLevel(selected);
    }

    /** Three days, as the lock text says. */
    final long getUnlockDuration() {
        return 3 * 24 * 60 * 60 * 1000L;
    }

    final void setSurfaceVisible(boolean visible) {
        // INVISIBLE keeps the GL view's place and size.
        this.surfaceContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    final void onReady() {
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return R.id.surface;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    private class UnlockListener implements UnlockCallback {

        @Override
        public void onStartLoad() {
        }

        @Override
        public void onWaitingForAd() {
            showLoading(ActMainActivity.this);
        }

        @Override
        public void onRewarded() {
            rewardAdContainer.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            unlockButton.setVisibility(View.GONE);
            WallpaperModel model = getSelectedWallpaper();
            if (model != null) {
                wallpaperStore.markUnlocked(model);
                Analytics.logEvent("LWP_MainPage", "Unlock_Click", model.pkgName, 1L);
            }
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed(boolean rewarded) {
        }

        @Override
        public void onFailed(int errorCode) {
            Analytics.logEvent("LWP_MainPage", "Unlock_Click", getSelectedWallpaper().pkgName, errorCode);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onRequestFinished() {
            dismissLoading();
        }
    }

    /** Page n shows emojiFragments n; notified whenever the list grows. */
    class EmojiPagerAdapter extends FragmentPagerAdapter {
        EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return emojiFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return emojiFragments.get(position);
        }
    }
}
