// Stands in for AdMob's AdView (play-services-ads, not served): a banner frame whose loads answer no fill unless MobileAds.testFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot. A filled banner shows as one solid block of its ad size.
 */
public class AdView extends FrameLayout {
    private static final int FILLED_COLOR = Color.rgb(255, 193, 7);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The unit id names the ad on the ad server, which isn't here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This loads with no unit id set, with the size starting as BANNER; AdMob's AdView throws
     * IllegalStateException when size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MobileAds.testFill) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                setMinimumWidth((int) (adSize.getWidth() * density));
                setMinimumHeight((int) (adSize.getHeight() * density));
                setBackgroundColor(FILLED_COLOR);
                listener.onAdLoaded();
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }
}
