/*
 * Prize-wheel screen. Tapping go requests a reward from the server and spins the wheel image for a
 * random length of time. showResult then shows either an interstitial ad or the reward card. The
 * apply button opens the screen that matches the reward's type, or launches an app or a URL, and
 * then closes. The fields rolling, dataLoadable, adReady and recommend are package-visible state
 * shared with the response, ad and animation listener objects, each of which is handed this
 * activity.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.request.NotifyBoxRequest;
import com.bp.launcher.model.RecommendModel;
import com.bp.model.IconModel;
import com.bp.model.WallpaperModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class LuckyBoxActivity extends LauncherBaseActivity implements View.OnClickListener {

    private View resultView;
    private ImageView rewardImage;

    ImageView rotateImage;
    ImageView goImage;

    private InterstitialAd interstitialAd;

    /**
     * startRolling returns immediately while this is true, so a second tap cannot stack another
     * spin.
     */
    boolean rolling = false;
    /**
     * Gates loadData so no new reward request is sent while this is false; showResult sets it back
     * to true once a reward card is displayed.
     */
    boolean dataLoadable = true;

    /**
     * An ad is shown only when this flag and interstitialAd.isLoaded() are both true.
     */
    boolean adReady = false;


    // 奖励的对象
    RecommendModel recommend;

    private void bindViews() {
        resultView = findViewById(R.id.lucky_box_result);

        rewardImage = findViewById(R.id.iv_reward);

        findViewById(R.id.reward_again).setOnClickListener(this);
        findViewById(R.id.reward_apply).setOnClickListener(this);
        findViewById(R.id.iv_lucky_box_close).setOnClickListener(this);
    }

    /**
     * Each call sends a fresh NotifyBoxRequest; its response callback receives this activity.
     */
    private void loadData() {
        Logger.debug("luckybox --> loadData(): " + dataLoadable);
        if (!dataLoadable) {
            return;
        }
        NotifyBoxRequest request = new NotifyBoxRequest();
        request.request(new LuckyBoxResponseCallback(this));
    }

    /**
     * A failure while creating or loading the ad is only logged, leaving interstitialAd possibly
     * null; showResult's catch absorbs the null case.
     */
    final void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_luckybox_id));

            interstitialAd.setAdListener(new LuckyBoxAdListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Builds one spin around the image centre. The duration is 2000 to 4999 ms and times is 60 to
     * 119, so the wheel turns 3600 to 7140 degrees. For example, times 75 gives 4500 degrees,
     * which is 12.5 turns.
     */
    private Animation createRotateAnimation() {

        Random r = new Random();
        int duration = r.nextInt(3000) + 2000;
        int times = r.nextInt(60) + 60;

        RotateAnimation animation = new RotateAnimation(0, times * 60, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Accelerate-decelerate makes the wheel speed up and then slow to a stop instead of
        // halting abruptly.
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        animation.setDuration(duration);
        // fillAfter keeps the final angle, so the wheel rests where it stopped instead of snapping
        // back to 0.
        animation.setFillAfter(true);

        animation.setAnimationListener(new LuckyBoxAnimationListener(this));

        return animation;
    }

    /**
     * 开始摇奖
     **/
    private void startRolling() {
        if (rolling) {
            return;
        }

        // The reward request starts together with the spin, so the response can arrive while the
        // wheel is still turning.
        loadData();

        // Disabled so the go button cannot be tapped during the spin; this method never re-enables
        // it.
        goImage.setEnabled(false);

        Animation animation = createRotateAnimation();
        if (rewardImage != null) {
            rotateImage.startAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate so the first layout already has no
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_lucky_box);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithAnimation();
        }

        rotateImage = findViewById(R.id.iv_roate);
        ImageView gifImage = findViewById(R.id.iv_gif);
        bindViews();

        // Both the ad and the first reward request start at creation, giving them time to finish
        // before the first spin.
        loadInterstitialAd();
        loadData();

        ImageLoader.loadGif(this, gifImage, "file:///android_asset/lucky_box.gif");

        goImage = findViewById(R.id.iv_go);
        goImage.setOnClickListener(this);
    }

    /**
     * 弹出奖励结果
     **/
    final void showResult(boolean adClosed) {

        // There are three cases. With adClosed true and an ad ready, the ad is shown. Otherwise,
        // when a reward exists, the result card is shown with its preview image. Otherwise the ad
        // is shown if it is ready. Any exception, such as a null ad, is only printed.
        try {
            // 如果有广告，且广告已经加载，显示广告
            if (adClosed && interstitialAd.isLoaded() == true && adReady == true) {
                interstitialAd.show();               // 发现可用广告
            } else if (recommend != null) {        // 如果有可用奖励
                resultView.setVisibility(View.VISIBLE);
                Logger.debug("luckybox --> " + recommend.toString());

                ImageLoader.load(rewardImage, recommend.previewPath);

                //显示了 把状态改为true
                dataLoadable = true;
            } else {
                if (interstitialAd.isLoaded() == true && adReady == true) {
                    interstitialAd.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_go:
                Analytics.logEvent("L_Lucky_Box", "Go_Click", null, 0);
                // 开始摇奖
                startRolling();
                break;

            case R.id.iv_lucky_box_close:
                // Closing only hides the result card; the activity stays open for another spin.
                resultView.setVisibility(View.GONE);
                break;

            case R.id.reward_again:
                resultView.setVisibility(View.GONE);
                Analytics.logEvent("L_Lucky_Box", "Play_Again_Click", null, 0);
                startRolling();
                break;

            // The apply button lives in resultView, which showResult makes visible only when
            // recommend is non-null; that is what this case relies on when it dereferences
            // recommend.
            case R.id.reward_apply:
                // pkg becomes the analytics label and comes from a different field per type. Icons
                // use resourceId as text, games and links use url, and the other handled types use
                // pkgName.
                String pkg = "";
                // Type codes handled: 0 static wallpaper, 1 live wallpaper, 2 icon pack, 3 theme
                // list, 4 launch app, 5 game page, 6 open URL.
                switch (recommend.type) {
                    case 3:
                        pkg = recommend.pkgName;
                        Bundle themeBundle = new Bundle();
                        // The theme list receives only an index of 3; the reward's package is not
                        // passed along.
                        themeBundle.putInt("index", 3);
                        startActivityWithAnimAndBundle(ThemeListActivity.class, themeBundle);
                        break;

                    case 0:
                        pkg = recommend.pkgName;
                        WallpaperModel staticWallpaper = new WallpaperModel();
                        staticWallpaper.wallpaperType = 0;
                        staticWallpaper.pkgName = recommend.pkgName;
                        staticWallpaper.guidePath = recommend.url;
                        staticWallpaper.id = recommend.resourceId;
                        staticWallpaper.title = recommend.title;
                        Bundle staticBundle = new Bundle();
                        staticBundle.putParcelable("wallpapermodel", staticWallpaper);
                        startActivityWithAnimAndBundle(StaticWallpaperActivity.class, staticBundle);
                        break;

                    case 1:
                        pkg = recommend.pkgName;
                        WallpaperModel liveWallpaper = new WallpaperModel();
                        liveWallpaper.id = recommend.resourceId;
                        liveWallpaper.resPath = recommend.url;
                        liveWallpaper.pkgName = recommend.pkgName;
                        liveWallpaper.title = recommend.title;
                        Bundle liveBundle = new Bundle();
                        liveBundle.putParcelable("wallpapermodel", liveWallpaper);
                        startActivityWithAnimAndBundle(WallpaperDetailActivity.class, liveBundle);

                        break;

                    case 2:
                        // Concatenating with an empty string turns the numeric resource id into
                        // the label text.
                        pkg = recommend.resourceId + "";
                        IconModel iconModel = new IconModel();
                        iconModel.resourcePath = recommend.url;
                        iconModel.iconId = recommend.resourceId;
                        iconModel.typeName = recommend.desc;
                        iconModel.title = recommend.title;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("iconModel", iconModel);
                        startActivityWithAnimAndBundle(IconsActivity.class, bundle);

                        break;

                    case 4:
                        pkg = recommend.pkgName;
                        AppUtils.launchApp(LuckyBoxActivity.this, pkg);
                        break;

                    case 5:
                        pkg = recommend.url;
                        Bundle gameBundle = new Bundle();
                        gameBundle.putString("url", pkg);
                        startActivityWithAnimAndBundle(GameActivity.class, gameBundle);
                        break;

                    case 6:
                        pkg = recommend.url;
                        AppUtils.openUrl(LuckyBoxActivity.this, pkg);
                        break;

                    default:
                        break;
                }
                // Logged for every type, including unhandled ones, with the type as the value; the
                // screen then closes in all cases.
                Analytics.logEvent("L_Lucky_Box", "Install_Click", pkg, recommend.type);
                finishWithAnimation();
                break;

            default:
                break;
        }
    }
}
