// Stands in for AdMob's RewardItem (play-services-ads, not served): what a watched rewarded video pays; a test builds one and sets it as MobileAds.testReward.
package com.google.android.gms.ads.reward;

/**
 * A reward: its currency and amount.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
