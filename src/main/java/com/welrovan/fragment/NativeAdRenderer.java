/*
 * Renders a loaded native ad into the fragment's ad container. When the ad callback fires, it
 * inflates the ad layout with the fragment's activity and fills the icon, headline, advertiser and
 * call-to-action views from the ad. It then registers those views with the ad view and swaps the
 * result into the container, which it makes visible.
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

class NativeAdRenderer implements AdHelper.NativeAdCallback {
    /**
     * Supplies the activity used as the inflater context and the ad container that receives the
     * rendered view.
     */
    final NotifyFragmentNew fragment;

    NativeAdRenderer(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated with a null parent, so the layout root gets its layout params only when addView
        // attaches it to the container below.
        UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(fragment.activity).inflate(R.layout.item_notify_google_ad, null);

        RoundImageView1 icon = view.findViewById(R.id.native_ad_icon);
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView sponsor = view.findViewById(R.id.native_ad_sponsored_label);
        TextView cta = view.findViewById(R.id.native_ad_call_to_action);
        MediaView media = view.findViewById(R.id.native_ad_media);

        if (ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
        } else {
            // The default icon is used when ad.getIcon() is null.
            icon.setImageResource(R.drawable.bpic_google_nativead_default_icon);
        }
        title.setText(ad.getHeadline());
        // The advertiser label is filled but not registered as an asset view; only the media,
        // headline, icon and call-to-action views are registered.
        sponsor.setText(ad.getAdvertiser());
        String ct = ad.getCallToAction();
        // The call-to-action view is made visible only when the ad has non-empty text; otherwise
        // it keeps the visibility it was inflated with.
        if (!TextUtils.isEmpty(ct)) {
            cta.setVisibility(View.VISIBLE);
            cta.setText(ct);
        }
        view.setMediaView(media);
        view.setHeadlineView(title);
        view.setIconView(icon);
        view.setCallToActionView(cta);
        // setNativeAd comes last, after the asset views are registered.
        view.setNativeAd(ad);

        fragment.adContainer.setVisibility(View.VISIBLE);
        // Clearing first means the container holds only this ad, even when a later load replaces
        // an earlier one.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(view);
    }

    @Override
    public void onAdFailed(int errorCode) {


    }
}
