/*
 * Runs a main screen that lists wallpapers in a horizontally snapping banner, previews live ones
 * in a Cocos2d-x surface, unlocks locked entries through a rewarded ad and applies the chosen one.
 * Startup in onStartCreateView seeds the list with a placeholder, wires the shared
 * WallpaperApplier and RewardAdManager, builds the views and requests the list; setWallpaperList
 * then rebuilds `wallpapers` with an ad slot before every fourth model and restores the last
 * viewed entry. selectedIndex, currentPath, currentShowPath and pendingShow are shared between the
 * selection code and onReplaceEnd, which reveals the preview only when the scene the engine
 * finished matches the selected path. Applying either hands a live wallpaper to the system and
 * checks the outcome in onActivityResult, or sets a static image behind a loading layer, after
 * which a recommendation popup is shown.
 */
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
import android.util.Log;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.ads.AdHelper;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.callback.SaveCallback;
import com.bp.callback.UnlockCallback;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.engine.wallpaper.config.WallpaperConfig;
import com.bp.net.http.task.AppLoadTask;
import com.bp.wallpaper.WallpaperApplier;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.image.BitmapLoader;
import com.bp.net.RecommendRequest;
import com.bp.net.RequestBuilder;
import com.bp.net.TypeRequest;
import com.bp.net.VersionRequest;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.applist.DensityUtil;
import com.bp.util.Logger;
import com.bp.util.PrefsUtil;
import com.bp.util.WallpaperUtils;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the Cocos2d-x host activity, so the layout carries the GL surface returned by
 * getCocos2dxGLSurfaceViewId, and receives scene-replace callbacks once onFinishedCreateView
 * registers it; every click wired in initViews and layoutBanner lands in onClick.
 */
public class ActMainActivityNoEmoji extends CustomCocos2dxLayerActivity implements OnReplaceSenceListener, View.OnClickListener {

    private FrameLayout rewardAdContainer;
    private View lockIcon;//锁图标
    private RelativeLayout playButton;//应用按钮
    private RelativeLayout unlockButton;//解锁按钮
    private WallpaperApplier wallpaperStore;
    /**
     * Process-wide instance from RewardAdManager.getInstance(); this screen claims it with
     * setContext and registers its listener under slot 0, the same slot onClick passes to showAd.
     */
    RewardAdManager unlockManager;//广告解锁管理器
    private UnlockListener unlockListener;
    private ProgressDialog loadingDialog;
    AlphaAnimation fadeAnimation;
    ViewGroup linearContainer;
    ImageView bannerIcon;
    RelativeLayout loadingLayer;//加载视图
    TextView lockText;
    private LinearLayoutManager bannerLayoutManager;
    private PopRecommLauncher recommLauncher;
    boolean classifyVisible;
    RecyclerView classifyRecycler;
    ClassifyAdapter classifyAdapter;
    private MoreContainer moreContainer;
    /**
     * Time of the last recommend-list request, stamped in requestRecommendList; starts at 0.
     */
    private long lastRequestTime;
    private boolean recommShown;
    List<RecommdModel> recommList;
    private ImageView redDot;
    private View blackBackground;
    Bitmap recommFirstBitmap;
    Bitmap recommSecondBitmap;
    String paramName;
    /**
     * Package name of the wallpaper viewed at the last pause, read only if that pause was under
     * ten minutes ago; findLastPositionIndex matches against it.
     */
    private String lastPkgName;
    /**
     * Scene directory of the selected live wallpaper (task path plus "lwp" plus separator);
     * onReplaceEnd compares engine results against it.
     */
    private String currentPath;
    /**
     * When true, findLastPositionIndex ignores the restored position and returns 0.
     */
    boolean preferFirst;
    private long lastUpdateTime;
    /**
     * Captured in applyWallpaper for a live wallpaper so onActivityResult can record and verify
     * what was applied.
     */
    private String appliedPath;
    private String appliedUri;
    private CircleImageView typeImage;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private SufaceContainer surfaceContainer;
    RelativeLayout contentLayout;
    int contentWidth;
    int contentHeight;
    RelativeLayout progressLayout;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Path of the scene the engine last finished loading, written on each onReplaceEnd, even for a
     * scene no longer selected.
     */
    String currentShowPath;
    RecyclerView bannerRecycler;
    ResPreAdapter bannerAdapter;
    /**
     * The same list instance is handed to ResPreAdapter in initBanner, so setWallpaperList mutates
     * it in place and then calls notifyDataSetChanged.
     */
    List<WallpaperModel> wallpapers = new ArrayList();
    List<ClassifyModel> classifies = new ArrayList();
    /**
     * Download tasks of live wallpapers whose state was not 2 when the list was built.
     */
    ArrayList<WallpaperDownloader> downloadTasks = new ArrayList();
    private String typeCode = "";
    boolean dynamicShowing = false;
    Handler delayHandler = new Handler();
    boolean markShown = false;
    private TextView moreButton = null;
    int selectedIndex = 0;
    int lastIndex = 0;
    /**
     * Set when a live selection starts loading and cleared by resetDynamicState; onReplaceEnd
     * reveals the preview only while it is true.
     */
    private boolean pendingShow = true;
    private boolean typeChanged = false;
    private Handler mHandler = new Handler();
    int adPosition = 3;
    private boolean fromLauncher = false;
    /**
     * Cleared once the apply button is tapped, after which showMarkPopup does nothing.
     */
    boolean markAllowed = true;


    static {
        // Runs once when the class loads, so the native engine library is present before the base
        // activity creates any Cocos2d-x view.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 carries the live wallpaper result, as the log line below states; the
        // in-progress apply flag is cleared for every result with this code, whatever the outcome.
        if (requestCode == 10) {
            Logger.info("set wallpaper return : MANUFACTURER = " + Build.MANUFACTURER + " , resultCode = " + resultCode + ", ok_code = -1 cancel_code = 0");
            WallpaperConfig.getInstance(this).setApplying(false);
            //OPPO和vivo根据当前动态壁纸判断是否设置成功
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                // For these two manufacturers resultCode is ignored: success means the active live
                // wallpaper service equals appliedUri, captured in applyWallpaper.
                if (WallpaperUtils.isCurrentWallpaperService(this, appliedUri)) {
                    AppUtils.showToast(this, R.string.hint_set_wallpaper_success);
                    WallpaperConfig.getInstance(this).setApplied(false, appliedPath);
                    showRecommend(true);
                } else {
                    showRecommend(false);
                    return;
                }
            } else if (resultCode == RESULT_OK) {
                AppUtils.showToast(this, R.string.hint_set_wallpaper_success);
                WallpaperConfig.getInstance(this).setApplied(false, appliedPath);
                showRecommend(true);
            } else {
                showRecommend(false);
            }
        } else if (requestCode == 100) {
            if (this.loadingLayer != null) {
                this.loadingLayer.setVisibility(View.GONE);
            }
            showRecommend(true);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.info("onbackpress!!1");
        // Order matters: an open classify panel closes first; then the screen exits when started
        // from a launcher or with no recommendations; otherwise the exit recommendation opens
        // once, and after recommShown is set further presses do nothing in this method.
        if (this.classifyVisible) {
            hideClassify();
        } else if (this.fromLauncher || this.recommList == null || this.recommList.size() == 0) {
            Logger.info("recommd == null ");
            finish();
            super.onBackPressed();
        } else if (!this.recommShown) {
            showExitRecommend(this.recommList.get(0), this.recommFirstBitmap, this.recommSecondBitmap);
        }
    }

    @Override
    public void onClick(View view) {
        WallpaperModel current = currentWallpaper();
        switch (view.getId()) {
            case R.id.aplay:
                // Set before the interstitial check so the rating popup is suppressed on both
                // branches below.
                this.markAllowed = false;
                // The interstitial only interrupts free (level 0) live (type 1) wallpapers with a
                // loaded ad; the banner container is hidden and the method returns without calling
                // applyWallpaper here.
                if (current != null && current.level == 0 && current.wallpaperType == 1 && this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.linearContainer.setVisibility(View.GONE);
                    this.interstitialAd.show();
                    return;
                }
                applyWallpaper(current);
                return;
            case R.id.btn_unlock:
            case R.id.iv_lock:
                // ensureLoaded precedes showAd so a request is under way if no ad is cached yet;
                // slot 0 matches the listener registered in onStartCreateView and onResume.
                this.unlockManager.ensureLoaded();
                this.unlockManager.showAd(0);
                return;
            case R.id.classify_back:
                hideClassify();
                return;
            case R.id.getmore:
                // The 0 passed here is logged as the event value in showMore.
                showMore(0);
                return;
            case R.id.share:
                if (current != null) {
                    Analytics.logEvent("LWP_MainPage", "Share_Click", current.pkgName, 0L);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The share target opens as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
                    // The shared text is the app's store page address built from getPackageName;
                    // the chooser title comes from the engine library's app_name string.
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, getString(org.cocos2dx.lib.R.string.app_name)));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unlockManager.destroy();
    }

    @Override
    protected void onFinishedCreateView(Bundle bundle) {
        super.onFinishedCreateView(bundle);
        // After this, engine callbacks such as onReplaceEnd(path) reach this activity; typeCode
        // starts from the default resource and may later be replaced by onNewIntent.
        NativeCallbackCenter.setListener(this);
        this.typeCode = getString(R.string.default_type_code);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getTypeCode already falls back to the default code, so the empty check only guards
        // against an empty default; typeChanged is set only when the code really differs.
        String typeCode = getTypeCode(intent);
        if (!TextUtils.isEmpty(typeCode) && !typeCode.equals(this.typeCode)) {
            this.typeChanged = true;
            this.typeCode = typeCode;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unlockManager.pause();
        // Time and package saved here feed the ten-minute restore in onStartCreateView;
        // currentWallpaper() is non-null here because the list holds at least the placeholder and
        // selectedIndex stays within it.
        PrefsUtil.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        PrefsUtil.putString(this, "wallpaper_list_last_position", currentWallpaper().pkgName);
    }

    @Override
    public void onReplaceEnd(String path) {
        this.currentShowPath = path;
        Logger.debug("onReplaceEnd: currentshowpath = " + this.currentShowPath);
        Logger.debug("onReplaceEnd: currentPath = " + this.currentPath);
        // A completion for an older selection still updates currentShowPath but is not revealed;
        // the follow-up runs through runOnUiThread so its view changes happen on the UI thread.
        if (this.pendingShow && path.equals(this.currentPath)) {
            runOnUiThread(new DelayedQueueRunner(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug("on Restart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another main screen may have taken the shared manager since this one was shown.
        this.unlockManager.setContext(this);
        // Re-registering in slot 0 puts this screen's callbacks back in place for every resume,
        // not only the first.
        this.unlockManager.registerListener(0, this.unlockListener);
        this.unlockManager.resume();
    }

    @Override
    public void onReplaceStart() {

    }

    @Override
    public void onReplaceEnd() {

    }

    @Override
    public void onEngineInitialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main_noemoji;
    }

    @Override
    protected void onStartCreateView(Bundle bundle) {
        super.onStartCreateView(bundle);
        Logger.info("onStartCreateView !!!");

        // fromLauncher later suppresses the wallpaper request in initViews, the recommendation
        // popup in showRecommend, and the exit recommendation in onBackPressed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromLauncher")) {
                this.fromLauncher = extras.getBoolean("fromLauncher");
            }
            if (extras.containsKey("param_name")) {
                this.paramName = extras.getString("param_name", "");
            }
        }

        long destroyTime = PrefsUtil.getLong(this, "wallpaper_list_destroy_time", 0L);
        // The last viewed wallpaper is restored only if the activity was paused less than 600000
        // ms (ten minutes) ago; otherwise lastPkgName stays null and the list starts at index 0.
        if (System.currentTimeMillis() - destroyTime < 600000L) {
            this.lastPkgName = PrefsUtil.getString(this, "wallpaper_list_last_position", "");
        }
        // Posted on delayHandler to run once, 1000 ms after creation starts.
        this.delayHandler.postDelayed(new NoEmojiUpdateRunnable(this), 1000);
        loadInterstitialAd();
        // The placeholder gives the banner adapter one item and keeps currentWallpaper() non-null
        // before the real list arrives.
        addPlaceholder();
        this.wallpaperStore = WallpaperApplier.getInstance();
        this.wallpaperStore.setListener(new NoEmojiWallpaperListCallback(this));
        // setContext must come before registerListener and ensureLoaded so the shared manager
        // loads ads for this activity.
        this.unlockManager = RewardAdManager.getInstance();
        this.unlockManager.setContext(this);
        this.unlockListener = new UnlockListener();
        this.unlockManager.registerListener(0, this.unlockListener);
        this.unlockManager.ensureLoaded();
        initViews();
        // Queued on contentLayout's message queue, so it runs after initViews has found every view
        // and the view has been attached.
        this.contentLayout.post(new NoEmojiLayoutRunnable(this));
        // The very first start only clears the flag; every later start schedules the popup check
        // 3000 ms ahead.
        if (PrefsUtil.getBoolean(this, "START_FIST", true)) {
            PrefsUtil.putBoolean(this, "START_FIST", false);
        } else {
            this.mHandler.postDelayed(new NoEmojiPopCheckRunnable(this), 3000);
        }
    }

    /**
     * Example: with six entries and lastPkgName matching the package at position 5, the loop stops
     * at 5 and that is returned, unless preferFirst is true, which always gives 0.
     */
    private int findLastPositionIndex() {
        int index = 0;
        int position = 0;
        while (true) {
            // Linear scan for the package name saved in onPause; if it is absent, or lastPkgName
            // is null because the saved position was older than ten minutes, the index falls back
            // to 0 rather than staying past the end of the list.
            if (position >= this.wallpapers.size()) {
                position = 0;
                break;
            }
            String pkgName = this.wallpapers.get(position).pkgName;
            if (pkgName != null && pkgName.equals(this.lastPkgName)) {
                break;
            }
            position++;
        }
        if (!this.preferFirst) {
            index = position;
        }
        return index;
    }

    private AppLoadTask requestWallpapers() {
        // The request always uses the default type code resource, not the typeCode field, plus
        // this package name; the response goes to NoEmojiRecommendHandler, and initViews ignores
        // the returned task.
        RequestBuilder requestBuilder = new TypeRequest();
        HashMap hashMap = new HashMap();
        hashMap.put("type", getString(R.string.default_type_code));
        hashMap.put("pkgName", getPackageName());
        requestBuilder.setParams(hashMap);
        return requestBuilder.execute(new NoEmojiRecommendHandler(this));
    }

    private void initClassifyViews() {
        this.moreContainer = findViewById(R.id.rl_more);
        // Flings on the side panel are delivered to NoEmojiRightFlingListener.
        this.moreContainer.setListener(new NoEmojiRightFlingListener(this));
        this.blackBackground = findViewById(R.id.bg_black_view);
        this.classifyRecycler = findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        this.classifyAdapter = new ClassifyAdapter(this);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.classifyRecycler.setLayoutManager(linearLayoutManager);
        // Vertical list with a 12 spacing passed to VerticListItemDecoration; item clicks go to
        // NoEmojiClassifyItemListener.
        this.classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));
        this.classifyRecycler.setAdapter(this.classifyAdapter);
        this.classifyAdapter.setItemClickListener(new NoEmojiClassifyItemListener(this));
    }

    private void initViews() {
        // initBanner runs first because later steps and layoutBanner use bannerRecycler.
        initBanner();
        initClassifyViews();
        this.rewardAdContainer = findViewById(R.id.fl_reward_ad);
        this.contentLayout = findViewById(R.id.rl_content);
        ImageView luckyBox = findViewById(R.id.lucky_boxy);
        this.playButton = findViewById(R.id.aplay);
        this.unlockButton = findViewById(R.id.btn_unlock);
        this.unlockButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        this.progressLayout = findViewById(R.id.progress_display);
        this.progressBar = findViewById(R.id.proress);
        this.progressText = findViewById(R.id.proresstext);
        this.bannerIcon = findViewById(R.id.bannericon);
        luckyBox.setOnClickListener(this);
        this.surfaceContainer = findViewById(R.id.frame_surfaceview);
        this.typeImage = findViewById(R.id.type_image);
        this.redDot = findViewById(R.id.iv_red_dot);
        this.moreButton = findViewById(R.id.btn_more);
        this.loadingLayer = findViewById(R.id.wallpaper_loging);
        // The stored preference can hide the more button; the getmore click is wired only when it
        // stays visible.
        if (PrefsUtil.getBoolean(BpApplication.getAppContext(), "sp_key_hide_more_button", false)) {
            this.moreButton.setVisibility(View.GONE);
        } else {
            this.moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }
        this.linearContainer = findViewById(R.id.rl_linear);
        loadBannerAd();
        loadNativeAd();
        this.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Glide loads the type icon without a transition animation.
        com.bumptech.glide.Glide.with(this).load(R.drawable.icon_type).apply(com.bumptech.glide.request.RequestOptions.noAnimation()).into(this.typeImage);
        updateUi();
        // Screens opened from a launcher keep only the placeholder and never request the list
        // here.
        if (!this.fromLauncher) {
            requestWallpapers();
        }
    }

    private void loadBannerAd() {
        AdHelper.showBannerAd(BpApplication.getAppContext(), getString(R.string.banner_ad_id), this.linearContainer, new NoOpAdListener(this));
    }

    final void loadTypeWallpapers() {
        try {
            // parseInt throws on a non-numeric typeCode; the exception is caught and logged, so no
            // type load happens in that case.
            this.wallpaperStore.apply(Integer.parseInt(this.typeCode), false, getPackageName());
        } catch (Exception e) {
            Logger.debug(e);
        }
    }

    final void loadInterstitialAd() {
        this.interstitialAd = AdHelper.loadInterstitial(BpApplication.getAppContext(), getString(R.string.Interstitial_ad_apply_id), new NoEmojiAdListener(this));
    }

    final void requestRecommendList() {
        // Requests run at most once per 300000 ms (five minutes) window as judged by
        // AppUtils.isExpired; the time is stamped before the request starts, so a failed request
        // still waits out the window.
        if (AppUtils.isExpired(this.lastRequestTime, 300000L)) {
            this.lastRequestTime = System.currentTimeMillis();
            RequestBuilder requestBuilder = new RecommendRequest();
            HashMap hashMap = new HashMap();
            hashMap.put("type", getString(R.string.default_type_code));
            hashMap.put("pkgName", getPackageName());
            requestBuilder.setParams(hashMap);
            requestBuilder.execute(new NoEmojiMoreDataHandler(this));
        }
    }

    final void loadMoreNativeAd() {
        Logger.info("native ad id = " + getStringById(R.string.native_ad_id_more));
        AdHelper.loadNativeAd(this, getStringById(R.string.native_ad_id_more), new NativeAdListListener(this));
    }

    private void loadNativeAd() {
        Logger.info("native ad id = " + getStringById(R.string.native_ad_id));
        AdHelper.loadNativeAd(this, getStringById(R.string.native_ad_id), new NativeAdLoadListener(this));
    }

    /**
     * Clearing pendingShow first keeps a late onReplaceEnd from revealing the preview again; the
     * surface, progress, lock container and banner icon are all hidden, then progress is reset
     * through updateUi.
     */
    final void resetDynamicState() {
        this.pendingShow = false;
        this.dynamicShowing = false;
        setSurfaceVisible(this.dynamicShowing);
        this.progressLayout.setVisibility(View.GONE);
        this.rewardAdContainer.setVisibility(View.GONE);
        this.bannerIcon.setVisibility(View.GONE);
        updateUi();
    }

    /**
     * Precondition: selectedIndex must be in range, since get throws otherwise. Static wallpapers
     * only update the lock and apply views.
     */
    final void selectWallpaper() {
        WallpaperModel wallpaperModel = this.wallpapers.get(this.selectedIndex);
        Logger.info("WallpaperManager : " + wallpaperModel.id + "::" + wallpaperModel.unLock);
        updateViewLevel(wallpaperModel);
        Logger.info("WallpaperSelect : index = " + this.selectedIndex + " wallpapertype = " + wallpaperModel.wallpaperType);
        Logger.debug("wallpaper pkgname = " + wallpaperModel.pkgName);
        if (wallpaperModel.wallpaperType == 1) {
            Logger.info("WallpaperSelect : show dynamic ");
            this.pendingShow = true;
            // Example: a task path "/d/5" gives "/d/5/lwp/"; this string must equal what the
            // engine later reports for onReplaceEnd to match.
            this.currentPath = wallpaperModel.task.path + File.separator + "lwp" + File.separator;
            // A new load starts when the selection changed or the engine shows another scene;
            // otherwise the scene already on screen is revealed at once, and in the load branch
            // the reveal waits for onReplaceEnd.
            if (this.lastIndex != this.selectedIndex || !this.currentPath.equals(this.currentShowPath)) {
                Logger.info("WallpaperSelect : show dynamic 2");
                getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                wallpaperModel.task.requestWallpaper();
                return;
            }
            Logger.info("WallpaperSelect : show dynamic 1");
            this.dynamicShowing = true;
            setSurfaceVisible(this.dynamicShowing);
        }
    }


    final void layoutBanner() {
        //按16:9计算条目宽度
        float itemWidth = this.contentHeight / 1.778f;
        Logger.info("bannerview content\u00a0width = " + this.contentWidth + " height = " + this.contentHeight + " itemWidth = " + itemWidth);
        int padding = (int) ((this.contentWidth - itemWidth) / 2.0f);
        this.surfaceContainer.setPadding(padding, 0, padding, 0);
        this.rewardAdContainer.setPadding(padding, 0, padding, 0);
        this.bannerIcon.setPadding(padding + 28, 28, 0, 0);
        // The banner padding is 9 dp smaller on each side, the same 9 given to BannerDecoration in
        // initBanner.
        this.bannerRecycler.setPadding(padding - DensityUtil.dpToPx(9.0f), 0, padding - DensityUtil.dpToPx(9.0f), 0);
        // Ends with the GL view visible and its container INVISIBLE, so the surface exists and
        // keeps its layout while hidden.
        setSurfaceVisible(true);
        getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        setSurfaceVisible(false);
        // Inflated with attachToRoot false and then added, so the lock overlay lives inside
        // rewardAdContainer and shows or hides with it.
        View lockLayout = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, this.rewardAdContainer, false);
        this.lockText = lockLayout.findViewById(R.id.tv_lock_2);
        this.lockIcon = lockLayout.findViewById(R.id.iv_lock);
        this.lockIcon.setOnClickListener(this);
        this.rewardAdContainer.addView(lockLayout);
    }

    private void addPlaceholder() {
        WallpaperModel wallpaperModel = new WallpaperModel();
        // Marked as unlocked so the placeholder is not treated as locked while the real list
        // loads.
        wallpaperModel.unLock = 1;
        this.wallpapers.add(wallpaperModel);
    }

    final void showMarkPopup() {
        if (this.markAllowed && !this.markShown) {
            PopMark popMark = new PopMark(this);
            popMark.setListener(new NoEmojiPopDismissListener(this));
            popMark.showPopWindow(getWallpaperRootView(), BpApplication.getAppContext().getPackageName());
        }
    }

    final void checkVersion() {
        HashMap hashMap = new HashMap();
        hashMap.put("pkgName", getPackageName());
        // Version values are fixed strings here, not read from the installed package; the reply
        // goes to NoEmojiVersionCheckHandler.
        hashMap.put("versionCode", "232");
        hashMap.put("versionName", "1.1.0");
        RequestBuilder requestBuilder = new VersionRequest();
        requestBuilder.setParams(hashMap);
        requestBuilder.execute(new NoEmojiVersionCheckHandler(this));
    }

    final void updateUi() {
        try {
            // Posting through runOnUiThread lets callers on other threads use this; any exception
            // is logged rather than thrown.
            runOnUiThread(new NoEmojiResetProgressRunnable(this));
        } catch (Exception e) {
            Logger.debug(e);
        }
    }

    final void hideClassify() {
        this.classifyVisible = false;
        // Animations are attached before visibility changes so they play as the panel and dimmed
        // background hide; onBackPressed reads the cleared classifyVisible.
        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation backgroundAnimation = AnimationUtils.loadAnimation(this, R.anim.bg_out);
        this.blackBackground.setAnimation(backgroundAnimation);
        this.moreContainer.setAnimation(slideAnimation);
        this.moreContainer.setVisibility(View.GONE);
        this.blackBackground.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        // The field is nulled only when a showing dialog is dismissed.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    final WallpaperModel currentWallpaper() {
        // Returns null for an out-of-range index, so onClick and onRewarded check the result
        // before use.
        if (this.selectedIndex < 0 || this.selectedIndex >= this.wallpapers.size()) {
            return null;
        }
        return this.wallpapers.get(this.selectedIndex);
    }

    public final View getWallpaperRootView() {
        return findViewById(R.id.view_wallpaler);
    }

    /**
     * Callbacks for reward-ad slot 0; onRewarded swaps the lock view for the apply button and
     * records the unlock in the shared WallpaperApplier.
     */
    private class UnlockListener implements UnlockCallback {

        @Override
        public void onStartLoad() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onRewarded() {
            Logger.info("unlockserver unlock success");
            ActMainActivityNoEmoji.this.rewardAdContainer.setVisibility(View.GONE);
            ActMainActivityNoEmoji.this.playButton.setVisibility(View.VISIBLE);
            ActMainActivityNoEmoji.this.unlockButton.setVisibility(View.GONE);
            WallpaperModel model = ActMainActivityNoEmoji.this.currentWallpaper();
            if (model != null) {
                ActMainActivityNoEmoji.this.wallpaperStore.markUnlocked(model);
                Analytics.logEvent("LWP_MainPage", "Unlock_Click", model.pkgName, 1L);
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onWaitingForAd() {
            // Shows a cancelable loading dialog while an ad is still loading; onRequestFinished
            // dismisses it.
            ActMainActivityNoEmoji.this.showLoading(ActMainActivityNoEmoji.this);
        }

        @Override
        public void onRequestFinished() {
            ActMainActivityNoEmoji.this.dismissLoading();
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed(boolean rewarded) {
        }

        @Override
        public void onFailed(int errorCode) {
            // The error code is logged as the event value for the current wallpaper.
            Analytics.logEvent("LWP_MainPage", "Unlock_Click", ActMainActivityNoEmoji.this.currentWallpaper().pkgName, errorCode);
        }
    }

    public void initBanner() {
        this.bannerRecycler = findViewById(R.id.rv_banner);
        this.bannerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter shares `wallpapers`, so list changes need only notifyDataSetChanged.
        this.bannerAdapter = new ResPreAdapter(this.wallpapers);
        BannerDecoration bannerDecoration = new BannerDecoration(9);
        this.bannerRecycler.setLayoutManager(this.bannerLayoutManager);
        this.bannerRecycler.setAdapter(this.bannerAdapter);
        this.bannerRecycler.addItemDecoration(bannerDecoration);
        SnapHelper pageSnapHelper = new PageSnapHelper();
        // Page changes from snapping are reported to NoEmojiPageChangeListener.
        pageSnapHelper.setListener(new NoEmojiPageChangeListener(this));
        pageSnapHelper.attachToRecyclerView(this.bannerRecycler);
    }

    void showMore(int from) {
        // `from` is logged as the event value; opening the panel also hides the red dot.
        Analytics.logEvent("LWP_MainPage", "More_Click", null, from);
        this.redDot.setVisibility(View.GONE);
        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation backgroundAnimation = AnimationUtils.loadAnimation(this, R.anim.bg_in);
        this.blackBackground.setAnimation(backgroundAnimation);
        this.moreContainer.setAnimation(slideAnimation);
        this.moreContainer.setVisibility(View.VISIBLE);
        this.blackBackground.setVisibility(View.VISIBLE);
        // LayoutReadyTask is posted to classifyRecycler, so it runs after the panel turns visible.
        this.classifyRecycler.post(new LayoutReadyTask(this));
    }

    public void applyWallpaperPath(String url, SaveCallback callback) {
        String path = WallpaperUtils.getWallpaperFilePath(url);
        // A file that is already cached is set directly; if setting fails, the decoded bitmap is
        // saved by another route; with no file, the image is first loaded from url.
        if (new File(path).exists()) {
            try {
                WallpaperUtils.setAsWallpaper(this, path, "bp.hd.flame.animal.live.wallpapers.fileprovider");
                return;
            } catch (Exception e) {
                WallpaperUtils.saveBitmapAsync(this, BitmapFactory.decodeFile(path), callback);
                return;
            }
        }
        // With no cached file, BitmapLoader fetches url and BitmapShareCallback receives the
        // target path and callback; on the direct success path above the callback is not used.
        BitmapLoader.load(BpApplication.getAppContext(), url, new BitmapShareCallback(this, path, callback));
    }

    public void applyWallpaper(WallpaperModel wallpaperModel) {
        if (wallpaperModel != null) {
            Log.i("setWallpaper  : ", wallpaperModel.guidePath + ":" + wallpaperModel.resPath);
            // Nothing happens unless guidePath or resPath is non-empty.
            if (!TextUtils.isEmpty(wallpaperModel.guidePath) || !TextUtils.isEmpty(wallpaperModel.resPath)) {
                Analytics.logEvent("LWP_MainPage", "Apply_Click", wallpaperModel.pkgName, this.selectedIndex);
                if (wallpaperModel.wallpaperType == 1) {
                    // For live wallpapers the current scene path and service name are kept so
                    // onActivityResult can verify and record the result.
                    this.appliedPath = this.currentPath;
                    this.appliedUri = WallpaperUtils.getLiveWallpaperServiceName(this);
                    WallpaperUtils.reportWallpaper(this, this.currentPath, this.appliedUri);
                } else {
                    this.loadingLayer.setVisibility(View.VISIBLE);
                    // Static wallpapers show the loading layer, then apply after a 100 ms delay on
                    // a Handler bound to the calling thread; the layer is hidden in
                    // onActivityResult for request code 100.
                    new Handler().postDelayed(new NoEmojiWallpaperApplyTask(this, wallpaperModel), 100L);
                }
            }
        }
    }

    private void showExitRecommend(RecommdModel recommend, Bitmap iconBitmap, Bitmap largeBitmap) {
        // Set before the dialog opens so later back presses do not open a second one.
        this.recommShown = true;
        Logger.info("recomm showing");
        new ExitRecomDialog(new NoEmojiExitRecomListener(this, recommend)).showPopWindow(this, getWallpaperRootView(), recommend, iconBitmap, largeBitmap);
    }

    private void updateViewLevel(WallpaperModel wallpaperModel) {
        // Level 0 is free: ad slots (isAd 1) hide the banner container and leave the apply button
        // as it was, other entries show it. Levels 1 and 2 show the lock overlay and unlock
        // button. Any other level leaves the views unchanged.
        int level = AppUtils.getViewLevel(wallpaperModel);
        Logger.info("view level = " + level);
        switch (level) {
            case 0:
                this.rewardAdContainer.setVisibility(View.GONE);
                if (wallpaperModel.isAd == 0) {
                    this.playButton.setVisibility(View.VISIBLE);
                    this.linearContainer.setVisibility(View.VISIBLE);
                } else {
                    this.linearContainer.setVisibility(View.GONE);
                }
                this.unlockButton.setVisibility(View.GONE);
                return;
            case 1:
            case 2:
                this.rewardAdContainer.setVisibility(View.VISIBLE);
                this.playButton.setVisibility(View.GONE);
                this.unlockButton.setVisibility(View.VISIBLE);
                this.linearContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    private String getStringById(int resId) {
        return getString(resId);
    }

    public void showRecommend(boolean hasWallpaper) {
        if (!this.fromLauncher) {
            // The popup is created once and reused; its listener is replaced on each call so it
            // carries the latest hasWallpaper.
            if (this.recommLauncher == null) {
                this.recommLauncher = new PopRecommLauncher(this);
            }
            this.recommLauncher.setListener(new LauncherPopListener(this, hasWallpaper));
            this.recommLauncher.showPopWindow(getWallpaperRootView(), BpApplication.getAppContext().getPackageName());
        }
    }

    void showDownloadedWallpaper(String resDir) {
        // ReloadSceneTask runs on a new background thread, not on the UI thread.
        new Thread(new ReloadSceneTask(this, resDir)).start();
    }

    private void showLoading(Context context) {
        // Indeterminate and cancelable; the back key goes to NoEmojiKeyBackListener, and touches
        // outside do not cancel it.
        this.loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
        this.loadingDialog.setOnKeyListener(new NoEmojiKeyBackListener(this));
        this.loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(CharSequence toastText) {
        try {
            // Shows directly on the main thread and posts a ToastRunnable from any other thread;
            // failures are only printed.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
                return;
            }
            runOnUiThread(new ToastRunnable(this, toastText));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Clearing `wallpapers` also drops the startup placeholder. Example: ten models give m0 m1 m2
     * m3 AD m4 m5 m6 m7 AD m8 m9, twelve entries. A model that throws is logged and skipped.
     */
    void setWallpaperList(List<WallpaperModel> models) {
        int i = 0;
        this.wallpapers.clear();
        this.downloadTasks.clear();
        for (int index = 0; index < models.size(); index++) {
            try {
                WallpaperModel model = models.get(index);
                if (model.wallpaperType == 1) {
                    // The task is created with the model's index in the source list, which differs
                    // from its banner position once ad slots are inserted; the loop below fixes
                    // that.
                    model.task = new WallpaperDownloader(index, model.resPath);
                    model.task.listener = new WallpaperApplyCallback(this, model);
                    // Only live wallpaper tasks not already in state 2 are queued in
                    // downloadTasks.
                    if (model.task.state != 2) {
                        this.downloadTasks.add(model.task);
                    }
                }
                //每四个壁纸前插入一个广告位
                if (index != 0 && index % 4 == 0) {
                    WallpaperModel adSlot = new WallpaperModel();
                    adSlot.level = 0;
                    adSlot.isAd = 1;
                    this.wallpapers.add(adSlot);
                }
                this.wallpapers.add(model);
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        // Rewrites each task's position to its final index in `wallpapers`; in the example above
        // m4's task moves from 4 to 5.
        while (i < this.wallpapers.size()) {
            WallpaperDownloader task = this.wallpapers.get(i).task;
            if (task != null) {
                task.position = i;
            }
            i++;
        }
        try {
            this.selectedIndex = findLastPositionIndex();
            this.bannerRecycler.scrollToPosition(this.selectedIndex);
            this.bannerAdapter.notifyDataSetChanged();
            // A live selection loads its scene right away; a static one hides the progress layout.
            if (this.wallpapers.get(this.selectedIndex).wallpaperType == 1) {
                this.currentPath = this.wallpapers.get(this.selectedIndex).task.path + File.separator + "lwp" + File.separator;
                this.wallpapers.get(this.selectedIndex).task.requestWallpaper();
            }
            if (this.wallpapers.get(this.selectedIndex).wallpaperType == 0) {
                this.progressLayout.setVisibility(View.GONE);
            }
            // Ad slots get no banner icon or lock text; the "3 days" text matches
            // getUnlockDurationMillis.
            if (this.wallpapers.get(this.selectedIndex).isAd == 0) {
                if (this.wallpapers.get(this.selectedIndex).wallpaperType == 0) {
                    this.bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                    this.lockText.setText("the wallpaper for 3 days");
                } else {
                    this.bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    this.lockText.setText("the live wallpaper for 3 days");
                }
                this.bannerIcon.setVisibility(View.VISIBLE);
            }
            updateViewLevel(this.wallpapers.get(this.selectedIndex));
            // Any failure in this block is logged, leaving the list in place but the view state
            // unchanged.
            this.lastUpdateTime = System.currentTimeMillis();
        } catch (Exception e2) {
            Logger.debug(e2);
        }
    }

    final long getUnlockDurationMillis() {
        // 3 x 24 x 60 x 60 x 1000 = 259200000 ms; the long literal keeps the product in long
        // arithmetic.
        return 3 * 24 * 60 * 60 * 1000L;
    }

    void setSurfaceVisible(boolean visible) {
        if (visible) {
            this.surfaceContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's size and padding in the layout.
            this.surfaceContainer.setVisibility(View.INVISIBLE);
        }
    }

    final void resetState() {

    }

    private String getTypeCode(Intent intent) {
        String code;
        Bundle extras = intent.getExtras();
        // A missing extras bundle, a missing key or an empty value all fall back to the default
        // type code.
        if (extras == null || !extras.containsKey("type_code")) {
            code = "";
        } else {
            code = extras.getString("type_code");
        }
        return TextUtils.isEmpty(code) ? getString(R.string.default_type_code) : code;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return R.id.surface;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        // 0 is returned in place of a real edit text view id.
        return 0;
    }
}
