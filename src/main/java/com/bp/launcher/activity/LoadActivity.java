/*
 * Startup screen that prepares the launcher before the home screen opens. onCreate starts an
 * interstitial ad load, loads the icon unlock records and fetches remote config. It then picks the
 * icon series name and reads the "hasWallpaper" extra to decide whether to unzip only the bundled
 * icons or to set the bundled wallpaper first. The listener and task objects built here are each
 * handed this activity. The package-level helpers fill the shared DataManager with default desktop
 * and dock items, copy remote flags into ConfigManager, and finally hand over to HomeActivity.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.ads.AdHelper;
import com.bp.applist.AppListManager;
import com.bp.applist.BitmapUtil;
import com.bp.core.data.DataManager;
import com.bp.applist.ConfigManager;
import com.bp.applist.IconPaths;
import com.bp.applist.DropTarget;
import com.bp.applist.IconUnlockManager;
import com.bp.launcher.request.ConfigRequest;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.util.AppUtils;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.util.ZipUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadActivity extends LauncherBaseActivity {

    /**
     * Null until onCreate looks it up, which is why showLoadingText checks it before posting.
     */
    TextView loadingText;

    private ImageView loadingBg;
    /**
     * Assigned from ServiceLocator in onCreate; addDesktopActions and addDockItems write into it,
     * so they need onCreate to have run first.
     */
    public DataManager workspace;
    InterstitialAd interstitialAd;

    /**
     * Without Google Play services the fetch is skipped entirely, leaving ConfigManager with
     * whatever it already holds.
     */
    private void initRemoteConfig() {

        try {

            if (AppUtils.isGooglePlayServicesAvailable() == false) {
                Logger.warn("google play server is missing --> stop to get firebase remote config !");
                return;
            }
            Logger.debug("async --> start to update config from remote config !!");

            // Taken just before the fetch and handed to the listener together with this activity.
            final long start = System.currentTimeMillis();

            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // The argument is the cache expiration in seconds, so values fetched less than an hour
            // ago are reused rather than fetched again. Registering with the activity scopes the
            // listener to this activity's lifecycle.
            mFirebaseRemoteConfig.fetch(3600L)
                    .addOnCompleteListener(this, new RemoteConfigListener(this,start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init config from service
     */
    final void requestConfig() {
        // Any failure while building or sending the request is only logged, so startup continues
        // without the server config.
        try {
            Logger.debug("--> request config ");
            ConfigRequest configRequest = new ConfigRequest();
            HashMap<String, String> map = new HashMap<>();
            configRequest.mergeParams(map);
            configRequest.request(new InitConfigCallback(this));
        } catch (Exception e) {
            Logger.error("init config :" + e);
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = AdHelper.loadInterstitial(BpApplication.getAppContext(), getString(R.string.Interstitial_load_to_launcher),
                new LoadAdListener(this));
    }

    final void goToHome() {
        // finish() follows startActivity so that Back from the home screen does not return to this
        // loading screen. The fade transition is applied to that switch.
        startActivity(new Intent(getContext(), HomeActivity.class));
        finish();
        overridePendingTransition(org.cocos2dx.lib.R.anim.fade_in, org.cocos2dx.lib.R.anim.fade_out);
    }

    /**
     * Copies remote flags into ConfigManager so later screens read them locally. Any exception
     * is swallowed, leaving earlier settings in place.
     */
    final void syncRemoteConfig() {
        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetched values only become readable after activation; without this call, the
            // getBoolean reads would return the previously active values or the defaults.
            mFirebaseRemoteConfig.activateFetched();

            // Some keys do not match the setter names: "load_native_ad_wallpaper" feeds
            // setLoadNativeAdWallpaper and "emoji_show_interAd" feeds setLoadInterAdEmoji.
            // "event_tracker_open" and "desktop_store" are stored under their own names through
            // setBoolean.
            boolean eventTrackerOpen = mFirebaseRemoteConfig.getBoolean("event_tracker_open");
            boolean rewarded_video_switch = mFirebaseRemoteConfig.getBoolean("rewarded_video_switch");

            boolean set_default_theme = mFirebaseRemoteConfig.getBoolean("set_default_theme");

            boolean load_wallpaper_ad = mFirebaseRemoteConfig.getBoolean("load_native_ad_wallpaper");

            boolean isShowInterstitialAd = mFirebaseRemoteConfig.getBoolean("emoji_show_interAd");
            boolean isUploadApps = mFirebaseRemoteConfig.getBoolean("upload_apps");
            boolean isUseDesktopStore = mFirebaseRemoteConfig.getBoolean("desktop_store");

            ConfigManager.getInstance().setBoolean("event_tracker_open", eventTrackerOpen);
            ConfigManager.getInstance().setRewardedVideoSwitch(rewarded_video_switch);

            ConfigManager.getInstance().setDefaultThemeSet(set_default_theme);

            ConfigManager.getInstance().setLoadNativeAdWallpaper(load_wallpaper_ad);

            ConfigManager.getInstance().setLoadInterAdEmoji(isShowInterstitialAd);
            ConfigManager.getInstance().setUploadApps(isUploadApps);
            ConfigManager.getInstance().setBoolean("desktop_store", isUseDesktopStore);


            Logger.info("#remote-config# event-tracker-open = " + eventTrackerOpen
                    + "rewarded_video_switch =" + rewarded_video_switch
                    + " set_default_theme =" + set_default_theme
                    + " load_wallpaper_ad =" + load_wallpaper_ad
                    + " isUploadApps = " + isUploadApps
                    + " desktop_store = " + isUseDesktopStore);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource path of the bundled wallpaper; setDefaultWallpaper stores its preview path as the
     * current wallpaper path.
     */
    private String defaultWallpaperPath;

    /**
     * Defaults to "<type>_<id>" from resources, for example type "icon" and id "3" give "icon_3".
     * onCreate replaces it with the saved icon series when one exists.
     */
    private String iconName;

    /**
     * Copies the asset default_icon.zip to <iconName>.zip in the files path and extracts it into
     * that series' icon folder. It records the series and posts a refresh only when extraction
     * succeeds. The work runs on the calling thread, which is the main thread when called from
     * onCreate.
     */
    private void unzipDefaultIcons() {
        showLoadingText(getString(R.string.loading_icons));

        File file = new File(BpApplication.filesPath, iconName + ".zip");
        File iconFile = new File(IconPaths.getIconPath(iconName));

        InputStream iStream = null;
        try {

            iStream = getContext().getAssets().open("default_icon.zip");

            AppUtils.saveStreamToFile(iStream, file.getAbsolutePath());
            if (ZipUtils.extractZip(file.getAbsolutePath(), iconFile.getAbsolutePath() + File.separator)) {
                ConfigManager.getInstance().setIconSeries(iconName);

                runOnUiThread(new ActivityRefreshTask(this));
            } else {
                Logger.info("unzip failed !");
            }
            // Deleted on both success and failure; an IOException thrown while opening or copying
            // the asset skips this line.
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setDefaultWallpaper() {
        showLoadingText(getString(R.string.loading_wallpaper));

        // The wallpaper path is recorded only when setting the wallpaper reports success. The
        // icons are unzipped either way.
        if (AppUtils.setWallpaper(getContext(), BitmapUtil.loadAssetBitmap(getContext(), "default_wallpaper.jpg")) == true) {
            ConfigManager.getInstance().setWallpaperPath(IconPaths.getPreviewPath(defaultWallpaperPath));
        }

        unzipDefaultIcons();

    }

    final void loadDesktop() {
        try {
            showLoadingText(getString(R.string.loading_desktop));
            // The callback is registered before refresh() so that it is already in place when the
            // refreshed list is filtered.
            AppListManager.getInstance(this).addFilterCallback(new AppLoadCallback(this));

            AppListManager.getInstance(this).refresh();

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    final void addDesktopActions() {

        // Desktop config is reset first so the default actions are the only items added on top of
        // a fresh state.
        ConfigManager.getInstance().resetDesktop();

        // Grid positions as (x, y): action 10 at (0,4); actions 4, 5, 7 and 12 fill (0,5) to (3,5)
        // on the row below.
        Item item4 = Item.newActionItem(4);
        item4._x = 0;
        item4._y = 5;

        Item item5 = Item.newActionItem(5);
        item5._x = 1;
        item5._y = 5;

        Item item7 = Item.newActionItem(7);
        item7._x = 2;
        item7._y = 5;

        Item item10 = Item.newActionItem(10);
        item10._x = 0;
        item10._y = 4;

        Item item12 = Item.newActionItem(12);
        item12._x = 3;
        item12._y = 5;


        workspace.addItem(item4, 0, DropTarget.Desktop);
        workspace.addItem(item5, 0, DropTarget.Desktop);
        workspace.addItem(item7, 0, DropTarget.Desktop);
        workspace.addItem(item10, 0, DropTarget.Desktop);
        workspace.addItem(item12, 0, DropTarget.Desktop);

    }

    /**
     * Builds the dock left to right in slots 0 to 4. Slots 1 and 4 are left empty when the app
     * list manager has no left or right dock app.
     */
    final void addDockItems() {
        // Items are collected first and added afterwards in list order, so the dock receives them
        // left to right: action 2, contacts, action 8, action 3, primary app.
        List<Item> adds = new ArrayList<>();


        Item item2 = Item.newActionItem(2);
        item2._x = 0;
        adds.add(item2);

        App contactsApp = ServiceLocator.getAppListManager().getContactsApp();

        if (contactsApp != null) {
            Item contactsItem = Item.newAppItem(contactsApp);
            contactsItem._x = 1;
            adds.add(contactsItem);
        }

        Item item8 = Item.newActionItem(8);
        item8._x = 2;
        adds.add(item8);

        Item item3 = Item.newActionItem(3);
        item3._x = 3;
        adds.add(item3);

        App primaryApp = ServiceLocator.getAppListManager().getPrimaryApp();

        if (primaryApp != null) {
            Item primaryItem = Item.newAppItem(primaryApp);
            primaryItem._x = 4;
            adds.add(primaryItem);
        }

        for (Item item : adds) {
            workspace.addItem(item, 0, DropTarget.Dock);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView so the first layout
        // already has no status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        loadInterstitialAd();
        //添加用户的解锁记录
        IconUnlockManager.getInstance().loadUnlocks();

        //获取远程配置信息
        initRemoteConfig();

        loadingText = findViewById(R.id.loading_content);
        loadingBg = findViewById(R.id.loading_bg);

        workspace = ServiceLocator.getDataManager();

        ImageLoader.loadGif(getContext(), loadingBg, "file:///android_asset/wheel.gif");

        Bundle bundle = getIntent().getExtras();

        defaultWallpaperPath = getResources().getString(R.string.default_wallpaper_res_path);
        iconName = getResources().getString(R.string.default_icon_type) + "_" + getResources().getString(R.string.default_icon_id);

        // A previously saved icon series overrides the resource default, so later unzips target
        // the user's chosen series.
        String id = ConfigManager.getInstance().getIconSeries();
        if (!TextUtils.isEmpty(id)) {
            iconName = id;
        }

// With "hasWallpaper" true, only the icons are unzipped. With false, the bundled wallpaper is set
// and then the icons are unzipped. Without extras or without the key, neither runs.
if (bundle != null && bundle.containsKey("hasWallpaper")) {
            if (bundle.getBoolean("hasWallpaper")) {
                unzipDefaultIcons();
            } else {
                setDefaultWallpaper();
            }
        }
    }

    /**
     * Posting to the UI thread lets callers on any thread update the loading text.
     */
    private void showLoadingText(String text) {
        if (loadingText != null) {
            runOnUiThread(new TextUpdateTask(this, text));
        }
    }
}
