/*
 * Holds one app-wide rewarded video ad and routes its events to one of several UnlockCallback
 * listeners registered by id. Callers set the context and register listeners first. showAd then
 * selects a listener and shows the ad at once if it is loaded; otherwise the request stays pending
 * until RewardAdListener sees the ad load or fail. Each load installs a fresh RewardAdListener
 * bound to this manager.
 */
package com.bp.activity;

import android.content.Context;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.callback.UnlockCallback;
import com.bp.util.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;

public class RewardAdManager {
    /**
     * Created on the first getInstance call, which uses no locking.
     */
    private static RewardAdManager instance;

    private Context context;

    RewardedVideoAd rewardedVideoAd;

    UnlockCallback listener;

    boolean rewarded;

    boolean adLoadFailed;

    /**
     * Set by showAd and cleared once the ad is shown, cancelled or has failed to load. It is
     * volatile so a write from one thread is seen by the others.
     */
    volatile boolean unlockRequested = false;

    private HashMap<Integer, UnlockCallback> listeners = new HashMap<>();

    private RewardAdManager() {
    }

    final void loadAd() {
        Logger.info("RewardedVideoAd  -->start load!!!");
        if (listener != null) {
            listener.onStartLoad();
        }
        adLoadFailed = false;
        // setContext must be called first, because both the ad instance and the ad unit id string
        // come from this context.
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        this.rewardedVideoAd.setRewardedVideoAdListener(new RewardAdListener(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        Logger.debug("RewardedVideoAd  --> start load reward video ");
        this.rewardedVideoAd.loadAd(this.context.getString(R.string.wallpaper_reward_ad_id), builder.build());
    }

    public void ensureLoaded() {
        if (this.rewardedVideoAd == null) {
            loadAd();
        }
    }

    public void pause() {
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.pause(this.context);
        }

    }

    public void resume() {
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.resume(this.context);
        }

    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }

        return instance;
    }

    public void registerListener(int id, UnlockCallback callback) {
        this.listeners.put(id, callback);
    }

    public void destroy() {
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy(this.context);
            this.rewardedVideoAd = null;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void showAd(int id) {
        // An unregistered id leaves listener null; every callback site checks for that before
        // calling it.
        this.listener = this.listeners.get(id);
        this.rewarded = false;
        this.unlockRequested = true;
        if (adLoadFailed) {
            loadAd();
            if (listener != null) {
                listener.onWaitingForAd();
            }
        } else if (this.rewardedVideoAd.isLoaded()) {
            this.rewardedVideoAd.show();
            this.unlockRequested = false;
        } else {
            if (listener != null) {
                listener.onWaitingForAd();
            }
        }

    }

    public void cancelRequest() {
        Logger.info("RewardedVideoAd cancle request");
        this.unlockRequested = false;
    }
}
