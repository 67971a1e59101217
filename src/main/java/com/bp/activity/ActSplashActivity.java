/*
 * Launch screen that reads optional push extras, starts background work and opens the main screen
 * after a short countdown or a tap on the skip text. onCreate parses the extras into resPkgName
 * and starts a scan of installed apps. It subscribes to a topic named after the package and hands
 * the remote-config fetch to the thread pool, whose success path copies flags into preferences
 * through applyRemoteConfig. The SplashCountdownTask on the handler and the skip click both end in
 * skipToMain. That method cancels the countdown, then either shows the interstitial or calls
 * launchMain, which passes resPkgName to the chosen main activity.
 */
package com.bp.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.common.act.BaseActivity;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.Logger;
import com.bp.util.PrefsUtil;
import com.bp.util.ThreadPool;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActSplashActivity extends BaseActivity {

	private boolean adEnabled = true;// 是否显示广告
	private com.google.android.gms.ads.InterstitialAd interstitialAd;// 广告
	PackageManager packageManager;
	private int resourceType = 1;
	private String resPkgName;// fcm中 提交的内容pkgName
	/**
	 * Ticks left before the splash ends. SplashCountdownTask lowers it once per second and stops
	 * at 1, so starting from 3 the splash ends after about two seconds.
	 */
	int countdown = 3;
	private Runnable countdownRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// fcm push
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String resourceTypeStr = bundle.getString("resourceType");
			resPkgName = bundle.getString("pkgName");
			Logger.info("FCM : receive msg open MainActivity");
			Logger.info("FCM : resourceTypeStr = " + resourceTypeStr + " resPkgName = " + resPkgName);

			// A missing or non-numeric resourceType makes Integer.valueOf throw, which clears
			// resPkgName and keeps resourceType at 1.
			try {
				resourceType = Integer.valueOf(resourceTypeStr);
			} catch (Exception e) {
				resPkgName = "";
			}
			// The package name is kept only for type 1: a push with "2" clears it here, while "1"
			// keeps it for launchMain.
			if (resourceType != 1) {
				resPkgName = "";
			}
		}
		setContentView(R.layout.w_activity_splash);
		packageManager = this.getPackageManager();

		startInstalledAppsScan();// 扫描已安装的应用

		subscribeTopic(getPackageName()); // FCM订阅消息

		SplashRemoteFetchTask fetchTask = new SplashRemoteFetchTask(this);
		ThreadPool.getExecutor().execute(fetchTask);

		initViews();

		// 记录第一次打开应用的时间
		if (PrefsUtil.getBoolean(this, "First_start", true)) {
			// The flag defaults to true, so a missing key counts as the first launch. The time is
			// stored and the flag cleared in the same branch, so the time is written only on that
			// launch.
			long firstTime = System.currentTimeMillis();
			Date date = new Date(firstTime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
			PrefsUtil.putString(this, "First_start_time", sdf.format(date));
			PrefsUtil.putBoolean(this, "First_start", false);

			// 首次启动
			Analytics.logEvent("LWP_Splash", "Splash_First_Open", null, 0L);

		} else {

			// 启动
			Analytics.logEvent("LWP_Splash", "Splash_Open", null, 0L);

		}

		// Reads the value that applyRemoteConfig stores from splash_ad_show. Because the fetch is
		// asynchronous, this usually reflects an earlier completed fetch, and it is true until any
		// fetch has stored it.
		adEnabled = isSplashAdEnabled();
		countdownRunnable = new SplashCountdownTask(this);
		// The first tick fires one second after creation, and SplashCountdownTask reposts itself
		// until it calls skipToMain.
		handler.postDelayed(countdownRunnable, 1000);
	}

	@Override
	protected void onDestroy() {
		// The ad reference is dropped only when isLoading() returns true.
		if (null != interstitialAd && interstitialAd.isLoading()) {
			interstitialAd = null;
		}
		super.onDestroy();
	}

	private boolean isSplashAdEnabled() {
		return PrefsUtil.getBoolean(this, "sp_key_ad_show", true);
	}

	protected void initViews() {
		progressBar = findViewById(R.id.progress);
		progressText = findViewById(R.id.tv_progress);
		TextView titleView = findViewById(R.id.app_title);
		if (AppUtils.getAppName(this).toLowerCase().contains("christmas")) { // make title
			// red for
			// christmastheme
			titleView.setTextColor(Color.RED);
		}
		skipView = findViewById(R.id.splash_tv_time);
		skipView.setOnClickListener(new SplashClickListener(this));
		showSkipText();
	}

	final void skipToMain() {
		try {
			// Cancelling the pending tick stops the countdown from calling skipToMain again after
			// a tap, which would open the main screen a second time.
			handler.removeCallbacks(countdownRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ad is shown only when ads are enabled and an interstitial is already loaded.
		// Otherwise the main screen opens at once.
		if (adEnabled && null != interstitialAd && interstitialAd.isLoaded()) { // show
			// ads
			interstitialAd.show();
		} else {
			launchMain();
		}
	}

	private void showSkipText() {
		String text = getString(R.string.splash_skip);
		skipView.setText(text);
	}

	private void launchMain() {
		// The emoji setting picks which main activity opens. Both receive resPkgName, which holds
		// a package only when a type 1 push supplied one.
		if (!AppUtils.isEmojiEnabled(this)) {
			this.openActivity(ActMainActivityNoEmoji.class, resPkgName);
		} else {
			this.openActivity(ActMainActivity.class, resPkgName);
		}
		// Finishing removes the splash from the back stack, so pressing back on the main screen
		// does not return here.
		finish();
	}

	private void startInstalledAppsScan() { //扫描本地是否已安装facebook和whatsapp
		new Thread(new InstalledAppsScanner(this)).start();
	}

	private void subscribeTopic(String topicName) {

		if (FirebaseMessaging.getInstance() == null) {
			return;
		}
		FirebaseMessaging.getInstance()
				.subscribeToTopic(topicName)
				.addOnCompleteListener(new FcmTopicListener(this));
	}

	private ProgressBar progressBar;
	private TextView progressText, skipView;

	final void requestRemoteConfig() { //第一步 获取云控      //拿到云配置后就将flag值保存到本地
		try {

			// Without Google Play services the fetch is skipped, and the preferences stored by
			// earlier runs stay as they are.
			if (!AppUtils.isGooglePlayServicesAvailable()) {
				Logger.error("google play server is missing --> stop to get firebase remote config !");
				return;
			}

			Logger.debug("async --> start to update config from remote config !!");

			final long start = System.currentTimeMillis();

			// fetch(3600L) serves cached values when the last fetch is less than an hour old. The
			// listener is scoped to this activity, so a fetch that completes after the splash has
			// stopped stores nothing.
			com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetch(3600L).addOnCompleteListener(this, new RemoteConfigCompleteListener(this, start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void applyRemoteConfig() {
		try {

			// activateFetched makes the fetched values active before the getters below read them.
			// Without it, the getters would return the previously active values.
			com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activateFetched();

			long previewNum = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("main_ad_per_num");
			boolean showAd = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("splash_ad_show"); // splash_ad_show
			boolean bannerAdShow = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("banner_ad_show"); // banner_ad_show
			boolean wallpaperApplyAdShow = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("wallpaper_apply_ad_show");
			boolean wallpaperUploadInfo = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("wallpaper_upload_info");
			boolean uploadAdEvent = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("upload_ad_event"); // upload Ad Event
			boolean hideMoreBtn = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("hide_more_button");
			boolean killBackground = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("kill_on_background");
			boolean showEmoji = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("show_emoji");

			// Each value is copied into preferences so other screens can read it without Remote
			// Config, and the long from main_ad_per_num is narrowed to int. An exception part-way
			// leaves the keys written so far in place.
			PrefsUtil.putInt(BpApplication.getAppContext(), "sp_key_preview_ad_num", (int) previewNum);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_ad_show", showAd);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_banner_ad_show", bannerAdShow);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_wallpaper_apply_ad_show", wallpaperApplyAdShow);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_wallpaper_upload_info", wallpaperUploadInfo);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_upload_ad_event", uploadAdEvent);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_hide_more_button", hideMoreBtn);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_kill_background", killBackground);
			PrefsUtil.putBoolean(BpApplication.getAppContext(), "sp_key_show_emoji", showEmoji);


			Logger.info("remoteconfig showAd=" + showAd + " bannerAdShow=" + bannerAdShow + " hideMoreBtn=" + hideMoreBtn + " uploadAdEvent=" + uploadAdEvent + "kill =" + killBackground+"show emoji ="+showEmoji);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
