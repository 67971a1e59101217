/*
 * Fills a native ad layout for a NotifyFragment once an ad loads. It inflates the ad view and
 * copies the icon, headline, advertiser and call-to-action text from the ad. It then registers
 * those views and the media view with the ad view. Finally the ad view becomes the only child of
 * the fragment's ad container, which is made visible. A failed load changes nothing.
 */
package com.welrovan.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.ads.AdHelper;
import com.bp.widget.RoundImageView1;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdListener implements AdHelper.NativeAdCallback {
    final NotifyFragment fragment;

    NativeAdListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Show the ad.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.item_notify_google_ad, null);
        RoundImageView1 iconView =  adView.findViewById(R.id.native_ad_icon);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        TextView sponsorView = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView ctaView = adView.findViewById(R.id.native_ad_call_to_action);
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        // An ad with no icon gets a bundled default image, so the icon view is never left blank.
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        titleView.setText(nativeAd.getHeadline());
        sponsorView.setText(nativeAd.getAdvertiser()); // Sponsor
        String cta = nativeAd.getCallToAction();
        // An empty call to action leaves the button with the visibility and text its layout gives
        // it.
        if (!TextUtils.isEmpty(cta)) {
            ctaView.setVisibility(View.VISIBLE);
            ctaView.setText(cta);
        }

        // Assign native ad object to the native view.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(titleView);
        adView.setIconView(iconView);
        adView.setCallToActionView(ctaView);
        // Set last, after the asset views are registered on the ad view.
        adView.setNativeAd(nativeAd);

        fragment.adContainer.setVisibility(View.VISIBLE);
        // Removing the old views first keeps exactly one ad in the container when a later ad
        // replaces an earlier one.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(adView);
    }

    @Override
    public void onAdFailed(int errorCode) {
    }
}
