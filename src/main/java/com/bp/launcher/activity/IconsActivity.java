/*
 * Shows one icon pack from the "iconModel" extra as a four-column grid of the files in its
 * unpacked directory. When that directory is missing or empty, the pack is downloaded through
 * BpApplication.cache instead. A locked pack hides the Apply button behind an unlock mask and
 * starts loading a rewarded video. unlockDiyResource records the unlock with IconUnlockManager and
 * swaps the mask for the button. Apply stores the pack's series name in ConfigManager, sends the
 * "action_icon_change" broadcast and closes the screen.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;
import com.bp.applist.IconPaths;
import com.bp.applist.IconUnlockManager;
import com.bp.launcher.adapter.IconAdapter;
import com.bp.model.IconModel;
import com.bp.util.Analytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An icon pack ("iconModel"): downloads and unpacks it, shows its icons, unlocks a locked pack
 * through the rewarded video and applies it as the launcher's icon series.
 */
public class IconsActivity extends LauncherBaseActivity implements View.OnClickListener {

    IconModel iconModel;
    File iconDir;
    /**
     * The adapter holds this same list instance, and loadIconFiles clears and refills it in place
     * rather than replacing it, so a refreshed adapter shows the current files.
     */
    final List<File> iconFiles = new ArrayList<>();
    IconAdapter adapter;

    /**
     * State of the rewarded video. The unlock button reads adReady and loadFailed to choose
     * between playing the video, opening the pack without it, or waiting, and sets unlockClicked
     * when tapped.
     */
    boolean loadFailed, unlockClicked, playEnded, adReady;
    ProgressDialog loadingDialog;
    View unlockMask;
    View applyButton;
    /**
     * Created only for a locked pack, so it stays null when the pack is already unlocked.
     */
    RewardedVideoAd rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icons);
        setStatusBarStyle(R.color.mainbg, false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            iconModel = bundle.getParcelable("iconModel");
        }
        if (iconModel == null) {
            finish();
            return;
        }
        iconDir = new File(IconPaths.getIconPath(iconModel.getSeriesName()));

        ((TextView) findViewById(R.id.tv_icons_title)).setText(iconModel.title);
        findViewById(R.id.iv_icons_back).setOnClickListener(this);
        unlockMask = findViewById(R.id.rl_icons_unlock);
        findViewById(R.id.bt_icons_unlock).setOnClickListener(this);
        applyButton = findViewById(R.id.bt_icons_apply);
        applyButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_icons_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new IconAdapter(iconFiles);
        recyclerView.setAdapter(adapter);

        // The unlock state decides whether the mask or the Apply button is shown. The ad is
        // requested here, before any tap, so it has time to load.
        if (IconUnlockManager.getInstance().isUnlocked(iconModel.getSeriesName())) {
            unlockMask.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
        } else {
            unlockMask.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
            rewardAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardAd.setRewardedVideoAdListener(new IconsRewardListener(this));
            rewardAd.loadAd(getString(R.string.wallpaper_reward_ad_id), new AdRequest.Builder().build());
        }

        // A directory with at least one entry counts as already unpacked and is listed without a
        // download.
        if (iconDir.exists() && iconDir.list().length > 0) {
            loadIconFiles(iconDir);
        } else {
            // The cache keeps the download under its key; the listener unpacks and deletes it.
            File zip = new File(new File(getCacheDir(), "downloads"),
                    BpApplication.cache.getCacheKey(iconModel.resourcePath));
            showLoading("loading icons...");
            BpApplication.cache.download(iconModel.resourcePath, new IconUnzipListener(this, zip));
        }
    }

    /**
     * Lists the unpacked icon images; the caller refreshes the adapter.
     */
    final void loadIconFiles(File dir) {
        File[] files = dir.listFiles();
        iconFiles.clear();
        // listFiles returns null when the path is not a readable directory; the list is then left
        // empty. Sorting uses File.compareTo, which compares path names as strings, so "10.png"
        // comes before "2.png".
        if (files != null) {
            Arrays.sort(files);
            iconFiles.addAll(Arrays.asList(files));
        }
    }

    /**
     * The reward unlocks the pack for three days.
     */
    final void unlockDiyResource() {
        // Recording the unlock first lets the isUnlocked check in onCreate skip the mask the next
        // time this pack is opened.
        IconUnlockManager.getInstance().unlock(iconModel.getSeriesName());
        unlockMask.setVisibility(View.GONE);
        applyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icons_back:
                finishWithAnimation();
                break;
            case R.id.bt_icons_unlock:
                unlockClicked = true;
                // A ready video is played. After a failed load, Apply is shown without the video,
                // but unlike unlockDiyResource nothing is recorded with IconUnlockManager.
                // Otherwise a cancelable spinner waits for the video.
                if (adReady) {
                    rewardAd.show();
                } else if (loadFailed) {
                    unlockMask.setVisibility(View.GONE);
                    applyButton.setVisibility(View.VISIBLE);
                } else {
                    loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading_video), true, true);
                }
                break;
            case R.id.bt_icons_apply:
                Analytics.logEvent("L_Theme_Center", "Icon_Apply", iconModel.getSeriesName(), iconModel.iconId);
                ConfigManager.getInstance().setIconSeries(iconModel.getSeriesName());
                sendBroadcast(new Intent("action_icon_change"));
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an unlocked pack, which never creates the ad.
        if (rewardAd != null) {
            rewardAd.destroy(this);
        }
    }
}
