/*
 * Cocos2d-x activity that previews and applies one live wallpaper. onFinishedCreateView takes the
 * WallpaperModel from the wallpapermodel extra and finds its preview folder. It then either
 * reloads the scene from a cached copy or downloads the resources first, and the engine reports
 * scene replacement back through OnReplaceSenceListener. The apply button opens the system
 * live-wallpaper chooser for the app's service, and onActivityResult records the outcome and may
 * show the interstitial or close. A rewarded video, or enough waiting time as checked in
 * checkUnlock, hides the detail_pre_root view and shows the apply button.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.applist.ConfigManager;
import com.bp.applist.IconPaths;
import com.bp.launcher.widget.PreviewPanel;
import com.bp.model.WallpaperModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.Logger;
import com.bp.util.WallpaperUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class WallpaperDetailActivity
    extends CustomCocos2dxLayerActivity
    implements View.OnClickListener, OnReplaceSenceListener
{
  private WallpaperModel wallpaper;
  /**
   * Preview folder from IconPaths.getPreviewPath. The scene loads from resDir + lwp/, and apply
   * reports resDir + lwp.
   */
  String resDir;
  TextView applyButton;
  ViewGroup previewRoot;
  PreviewPanel previewHelper;
  RelativeLayout adPage;
  private RelativeLayout adView;
  private FrameLayout adContainer;
  private ProgressBar progressBar;
  private TextView progressText;
  /**
   * True from the apply click until the chooser result arrives.
   */
  private boolean applyPending;
  private String serviceName;

  RewardedVideoAd rewardedAd;//激励广告
  private InterstitialAd interstitialAd;//入场广告
  /**
   * isUnlocked becomes true only in checkUnlock; engineReady becomes true when the engine reports
   * that it has initialized.
   */
  private boolean isUnlocked = false, engineReady = false;
  /**
   * rewardEarned is cleared on each showRewardAd call. rewardReady and interstitialPending decide
   * what onActivityResult does after an apply.
   */
  boolean rewardEarned = false, rewardReady, interstitialPending;
  /**
   * Start of the unlock wait in milliseconds; showRewardAd resets it to 0.
   */
  long unlockStartTime;

  int splashProgress = 0;
  private boolean applied = false;
  ProgressDialog loadingDialog;

  /**
   * Created on the thread that constructs the activity, so tasks posted to it run on the main
   * thread.
   */
  Handler mHandler = new Handler();
  private boolean splashShown = false;
  private boolean useNativeAd = false;
  int downloadProgress = 0;
  private boolean isDownloading = false;

  static {
    // Loads the native engine library once, when the class is first used, before any native scene
    // call.
    System.loadLibrary("cocos2dcpp");
  }

  /**
   * Does nothing until resDir is set. This activity is passed as the listener for the start and
   * end of the scene replacement.
   */
  final void reloadScene() {
    if (resDir != null) {
      NativeCallbackCenter.onReloadSceneByResDir(this, this.resDir + "lwp/", true, this);
    }
  }

  /**
   * Passes when a reward was earned or when at least getUnlockDelaySeconds (6) whole seconds have
   * passed since unlockStartTime. Integer division counts 5999 ms as 5 seconds. Example: after 4
   * seconds with no reward, 4 < 6, so a failure toast shows and the page stays locked. With a
   * reward earned, the time does not matter.
   */
  final synchronized void checkUnlock() {
    int costSeconds = (int)(System.currentTimeMillis() - this.unlockStartTime) / 1000;

    // Once unlocked, later calls change nothing.
    if (isUnlocked)
      return;

    if (!rewardEarned && costSeconds < getUnlockDelaySeconds()) {
      showToast(getString(R.string.unlock_failed), Toast.LENGTH_LONG);
      return;
    }

    previewRoot.setVisibility(View.GONE);
    this.isUnlocked = true;
    applyButton.setVisibility(View.VISIBLE);
  }

  /**
   * Posts a ProgressTicker on mHandler, to run after 20 ms.
   */
  final void scheduleUnlockTimer() {
    mHandler.postDelayed(new ProgressTicker(this), 20L);
  }

  /**
   * Builds the interstitial, attaches a WallpaperInterstitialListener and starts loading it; any
   * exception during setup is logged.
   */
  private void initInterstitialAd()
  {
    Logger.debug("init splash inter ad ！");
    try
    {
      this.interstitialAd = new InterstitialAd(this);
      this.interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_apply_id));
      this.interstitialAd.setAdListener(new WallpaperInterstitialListener(this));
      AdRequest.Builder requestBuilder = new AdRequest.Builder();
      this.interstitialAd.loadAd(requestBuilder.build());
      Logger.debug("init wallpaper inter ad --> end ！");
    } catch (Exception data) {
      Logger.logException(data);
    }
  }


  /**
   * Resets the unlock state, then shows a progress dialog that Back can cancel but an outside
   * touch cannot. The dialog is handed to WallpaperRewardListener before the rewarded video is
   * loaded.
   */
  private void showRewardAd()
  {
    rewardEarned = false;
    unlockStartTime = 0L;
    isUnlocked = false;

    ProgressDialog progress = ProgressDialog.show(this, "", this
        .getResources().getString(R.string.loading_video), true, true);
    progress.setCanceledOnTouchOutside(false);

    rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
    rewardedAd.setRewardedVideoAdListener(new WallpaperRewardListener(this, progress));

    AdRequest.Builder requestBuilder = new AdRequest.Builder();
    rewardedAd.loadAd(getString(R.string.wallpaper_reward_ad_id), requestBuilder.build());
  }

  private void initDisplayMetrics() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.info("WallpaperSet:requestCode = " + requestCode + "  resultCode = " + resultCode);

    // Request code 0 is the wallpaper apply request. On vivo devices any result
    // counts as success.
    if (requestCode == 0) {
      // Cleared for every result, since the chooser has returned.
      this.applyPending = false;

      if ((resultCode == RESULT_OK) || ((Build.MANUFACTURER.equalsIgnoreCase("vivo")) && (requestCode == 0))) {

        // On success the preview folder is stored as the current wallpaper path.
        applied = true;
        ConfigManager.getInstance().setWallpaperPath(resDir);
        AppUtils.showToast(this, R.string.hint_set_wallpaper_success);

      } else {
        AppUtils.showToast(this, R.string.hint_set_wallpaper_failure);
      }

      // The interstitial is shown after an apply only when interstitialPending has been set.
      if(this.interstitialPending){
        this.interstitialAd.show();
      }

      // Closes when a reward is ready or the interstitial is still loading; otherwise the page
      // stays open.
      if(this.rewardReady||this.interstitialAd.isLoading()){
        close();
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    // close() runs after the default back handling so that the slide-out transition is applied.
    close();
  }
  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.bt_detail_apply:
        Analytics.logEvent("L_Theme_Center", "Wallpaper_Apply", wallpaper.pkgName, 0L);
        // Set before the chooser starts so that onActivityResult and onStop see an apply in
        // progress.
        applyPending = true;
        this.serviceName = WallpaperUtils.getLiveWallpaperServiceName(this);
        // Reports resDir + lwp, without the trailing slash that reloadScene uses.
        WallpaperUtils.reportWallpaper(this, resDir+"lwp", this.serviceName);
        // The system's live-wallpaper chooser for the app's service; onActivityResult hears it.
        Intent chooser = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        chooser.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, this.serviceName));
        // Request code 0 is the code onActivityResult checks for.
        startActivityForResult(chooser, 0);


        break;
      case R.id.btn_unlock:
        showRewardAd();
        break;
      case R.id.btn_giv_up:
        close();
        break;
      case R.id.iv_detail_back:
        close();
        break;
    }
  }

  @Override
  protected void onDestroy()
  {
    // Frees the rewarded ad, then ends the Cocos2d-x engine.
    super.onDestroy();
    if (this.rewardedAd != null)
      this.rewardedAd.destroy(this);
    Cocos2dxHelper.end();
  }

  @Override
  public void onEngineInitialized() {
    this.engineReady = true;
  }

  @Override
  protected void onFinishedCreateView(Bundle savedInstanceState) {
    // Runs after the base class has built the view. With no wallpapermodel extra, or a null model,
    // it returns early and leaves the views, the ads and resDir unset.
    super.onFinishedCreateView(savedInstanceState);
    Log.i("wallpaperset", Build.MANUFACTURER);
    // Registered before any scene load, so native callbacks reach this activity.
    NativeCallbackCenter.setListener(this);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    Bundle bundle = getIntent().getExtras();
    if ((bundle == null) || (!bundle.containsKey("wallpapermodel"))) {
      return;
    }

    this.wallpaper = bundle.getParcelable("wallpapermodel");
    if (this.wallpaper == null) return;

    // useNativeAd picks the path. With it, the ad page stays up and the download passes
    // reportSuccess true. Without it, the ad page is hidden, and a preview cached on disk is
    // reloaded directly instead of being downloaded.
    useNativeAd = ConfigManager.getInstance().isLoadNativeAdWallpaper();
    initViews();
    initInterstitialAd();

    // Must be set before reloadScene, which does nothing while resDir is null.
    this.resDir = IconPaths.getPreviewPath(this.wallpaper.resPath);
    this.previewHelper = new PreviewPanel(this, findViewById(R.id.detail_pre_root), this.wallpaper.pkgName);
    initDisplayMetrics();

    if(useNativeAd){
      Logger.info("load native ad");
      showLoadingMessage("Loading...");
      // No native ad fills this page, so the download goes on behind the ad page.
      downloadWallpaper(this.wallpaper, true);
    }else{
      Logger.info("download wallpaper");
      if (this.adPage != null) {
        this.adPage.setVisibility(View.GONE);
      }
      if(isPreviewExists(wallpaper.resPath))
        reloadScene();
      else
        downloadWallpaper(this.wallpaper, false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The rewarded ad follows the activity's pause, and its resume in onResume.
    if (this.rewardedAd != null)
      this.rewardedAd.pause(this);
  }


  @Override
  public void onReplaceEnd() {
    // runOnUiThread runs ShowContentTask on the UI thread, directly if the call is already on that
    // thread.
    runOnUiThread(new ShowContentTask(this));
  }

  @Override
  public void onReplaceStart()
  {
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.rewardedAd != null)
      this.rewardedAd.resume(this);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    if (!AppUtils.isLiveWallpaperActive(this) && this.applyPending) {}
  }

  /**
   * Finishes with a slide transition taken from the engine library's anim resources. Back, give
   * up, the back icon and onActivityResult all use it.
   */
  public void close()
  {
    finish();
    overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_left_out);
  }

  protected void initViews()
  {
    this.adPage = findViewById(R.id.rl_ad_page);
    this.adView = findViewById(R.id.rl_ad_view);
    this.adContainer = findViewById(R.id.frame_ad_container);
    this.progressText = findViewById(R.id.tv_progress);
    this.progressBar = findViewById(R.id.progress);

    // The progress starts at 0 before any download reports progress.
    updateProgress(0);

    findViewById(R.id.iv_detail_back).setOnClickListener(this);
    this.applyButton = findViewById(R.id.bt_detail_apply);
    this.applyButton.setOnClickListener(this);
    this.previewRoot = findViewById(R.id.detail_pre_root);
    findViewById(R.id.btn_unlock).setOnClickListener(this);
    findViewById(R.id.btn_giv_up).setOnClickListener(this);
  }

  @Override
  protected int getCocos2dxGLSurfaceViewId()
  {
    return R.id.surface_view;
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_detail;
  }

  @Override
  protected int getCocos2dxEditTextId()
  {
    return 0;
  }

  /**
   * A preview counts as cached when lwp.xml exists at filesPath/<cache key of
   * resPath>/preview/lwp/.
   */
  private boolean isPreviewExists(String resPath){
    String resourcePath=BpApplication.filesPath + "/" + BpApplication.cache.getCacheKey(resPath) + "/preview/lwp/lwp.xml";
    return new File(resourcePath).exists();
  }

  /**
   * Can be called from any thread; ShowLoadingMessageTask sets the message on the UI thread.
   */
  public void showLoadingMessage(final String message) {
    this.runOnUiThread(new ShowLoadingMessageTask(this, message));
  }

  @Override
  public void onReplaceEnd(String path)
  {
    Log.i("cocos 64 ", "path = " + path);
  }

  /**
   * Sets the bar to percent and the text to splash_progress_text formatted with percent, followed
   * by a percent sign. Example: 40 sets the bar to 40 and shows that string filled with 40, then
   * %.
   */
  final void updateProgress(int percent) {
    this.progressBar.setProgress(percent);

    String percentFormat = String.format(getResources()
            .getString(R.string.splash_progress_text), percent);

    String progressText = percentFormat + "%";

    this.progressText.setText(progressText);
  }

  /**
   * A null model does nothing. Otherwise the cache downloads resPath, and
   * WallpaperDownloadCallback receives the reportSuccess flag.
   */
  private void downloadWallpaper(WallpaperModel wallpaper, boolean reportSuccess) {
    if (wallpaper == null) return;

    BpApplication.cache.download(wallpaper.resPath, new WallpaperDownloadCallback(this, reportSuccess));
  }

  /**
   * Shows the toast at once on the main thread; from any other thread it posts a
   * WallpaperToastTask.
   */
  private void showToast(CharSequence message, int duration) {
    Looper mainLooper = Looper.getMainLooper();
    if (mainLooper.getThread() == Thread.currentThread()) {
      Toast.makeText(this, message, duration).show();
    } else {
      runOnUiThread(new WallpaperToastTask(this, message, duration));
    }
  }

  /**
   * Number of seconds checkUnlock waits before it allows an unlock without a reward.
   */
  private int getUnlockDelaySeconds() {
    return 6;
  }
}
