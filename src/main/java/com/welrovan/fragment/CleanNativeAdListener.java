/*
 * Shows a loaded native ad in a CleanFragment. It inflates the ad layout, fills in the icon,
 * headline and call to action, registers those views with the UnifiedNativeAdView and puts that
 * view into the fragment's ad container. It then moves the progress block up to make room and
 * reveals the container and the content. A failed ad load changes nothing.
 */
package com.welrovan.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.ads.AdHelper;
import com.bp.applist.DensityUtil;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class CleanNativeAdListener implements AdHelper.NativeAdCallback {
    final CleanFragment fragment;

    CleanNativeAdListener(CleanFragment cleanFragment) {
        this.fragment = cleanFragment;
    }

    @Override
    public void onAdFailed(int errorCode) {
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Any exception while building or placing the ad is printed and swallowed, and the views
        // stay in whatever state they had reached.
        try {
            final UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(this.fragment.activity).inflate(R.layout.item_left_clean_ad_google, null);
            final ImageView iconView = unifiedNativeAdView.findViewById(R.id.native_ad_icon);
            final TextView titleView = unifiedNativeAdView.findViewById(R.id.native_ad_title);
            final TextView ctaView = unifiedNativeAdView.findViewById(R.id.native_ad_call_to_action);
            MediaView mediaView = unifiedNativeAdView.findViewById(R.id.native_ad_media);
            // An ad without an icon falls back to a bundled default image, so the icon slot is not
            // left blank.
            if (nativeAd.getIcon() == null) {
                iconView.setImageResource(R.drawable.google_nativead_default_icon);
            } else {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            titleView.setText(nativeAd.getHeadline());
            String callToAction = nativeAd.getCallToAction();
            // The button is made visible only for a non-empty call to action; otherwise it keeps
            // the visibility set in the layout.
            if (!TextUtils.isEmpty(callToAction)) {
                ctaView.setVisibility(View.VISIBLE);
                ctaView.setText(callToAction);
            }
            // The asset views are registered before setNativeAd so the ads SDK can bind the ad to
            // them and handle clicks on them.
            unifiedNativeAdView.setMediaView(mediaView);
            unifiedNativeAdView.setHeadlineView(titleView);
            unifiedNativeAdView.setIconView(iconView);
            unifiedNativeAdView.setCallToActionView(ctaView);
            unifiedNativeAdView.setNativeAd(nativeAd);
            // Clearing first keeps at most one ad view in the container when another ad loads.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(unifiedNativeAdView);
            // Moves cl_progress to the top with a 37 dp top margin to make room for the ad.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.fragment.layout);
            constraintSet.setVerticalBias(R.id.cl_progress, 0.0f);
            constraintSet.setMargin(R.id.cl_progress, ConstraintSet.TOP, DensityUtil.dpToPx(37.0f));
            constraintSet.applyTo(this.fragment.layout);
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            this.fragment.contentView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
