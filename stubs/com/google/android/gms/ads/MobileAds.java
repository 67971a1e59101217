// Stands in for AdMob's MobileAds (play-services-ads, not served); also holds the test hooks of all the ad stand-ins.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Hands out rewarded video ads. No ad server is here: every load answers no fill on the main
 * thread, ANSWER_DELAY_MS after it was asked, unless a test sets one of the hooks below.
 */
public class MobileAds {

    /** How long after a load its answer is posted on the main thread, as a server round trip. */
    public static final long ANSWER_DELAY_MS = 100;

    /** Test hook: while true, interstitial, banner and rewarded video loads fill. */
    public static volatile boolean testFill;

    /** Test hook: what a shown rewarded video pays once watched to its end; null: closed early. */
    public static volatile RewardItem testReward;

    /** Test hook: the native ad AdLoader delivers; null: no fill. */
    public static volatile UnifiedNativeAd testNativeAd;

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
