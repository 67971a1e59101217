// Stands in for AdMob's UnifiedNativeAdView (play-services-ads, not served): a plain frame that holds a native ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of a native ad's layout. The ad server that would track its views isn't here, so
 * registering views and the ad changes nothing.
 */
public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setCallToActionView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setIconView(View view) {
    }

    /**
     * Empty here; AdMob's view registers the ad for click tracking.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
