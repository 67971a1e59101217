/*
 * Recycler adapter for a pull-down list that mixes three kinds of RecommendModel rows: plain
 * recommendations, NativeAd units and Google UnifiedNativeAd units. getItemViewType picks the kind
 * from the model's flags, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the holder back to that kind and fills it. Plain rows report taps to an
 * OnPullDownItemClickListener. Ad rows hand their views to the ad object for interaction.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.LauncherConstants;
import com.bp.launcher.model.RecommendModel;
import com.bp.util.ImageLoader;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class PullDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference as given; getItemCount treats null as empty.
     */
    private List<RecommendModel> models;
    OnPullDownItemClickListener listener;

    public PullDownAdapter(List<RecommendModel> models) {
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models == null? 0: models.size();
    }

    /**
     * isAd is tested first, so a model with both isAd and isGoogleAd set becomes type 0. Example:
     * isAd false and isGoogleAd true gives 2, and both false gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (models.get(position).isAd) return 0;
        else if (models.get(position).isGoogleAd) return 2;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class follows the type, so the casts below rely on onCreateViewHolder
        // producing the matching holder for each type.
        final RecommendModel model = models.get(position);
        if (getItemViewType(position) == 1) {
            NormalViewHolder holder = (NormalViewHolder)viewHolder;
            holder.titleView.setText(model.title);
            // A non-blank label wins. Otherwise model.type indexes LauncherConstants.drawerCategories, so it must lie
            // within that array's bounds.
            if (!TextUtils.isEmpty(model.label))holder.typeView.setText(model.label.trim());
            else holder.typeView.setText(LauncherConstants.drawerCategories[model.type]);
            ImageLoader.load(holder.previewView, model.previewPath);
            // A new listener on each bind ties the tap to this row's model, so a recycled holder
            // reports the model it currently shows.
            holder.itemView.setOnClickListener(new PullDownClickListener(model));
        } else if (getItemViewType(position) == 0) {
            AdViewHolder adViewHolder = (AdViewHolder)viewHolder;
            // A type-0 row must carry its NativeAd in model.ad.
            adViewHolder.bindAd(model.ad);
        }else {
            // Reached only for type 2, so model.googleAd must be set.
            GoogleAdViewHolder adViewHolder = (GoogleAdViewHolder)viewHolder;
            adViewHolder.bindGoogleAd(model.googleAd);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pulldown_ad, viewGroup, false);
            return new AdViewHolder(item);
        } else if (viewType == 1) {
            View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pulldown_normal, viewGroup, false);
            return new NormalViewHolder(item);
        } else {
            View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pulldown_google_ad, viewGroup, false);
            return new GoogleAdViewHolder(item);
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView previewView;
        TextView typeView;
        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            previewView = itemView.findViewById(R.id.iv_preview);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        AdIconView iconView;
        TextView titleView;
        MediaView mediaView;
        TextView socialContextView;
        TextView sponsoredView;
        TextView ctaView;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.native_ad_icon);
            titleView = itemView.findViewById(R.id.native_ad_title);
            mediaView = itemView.findViewById(R.id.native_ad_media);
            socialContextView = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredView = itemView.findViewById(R.id.native_ad_sponsored_label);
            ctaView = itemView.findViewById(R.id.native_ad_call_to_action);
        }

        public void bindAd(NativeAd ad) {
            titleView.setText(ad.getAdvertiserName());
            socialContextView.setText(ad.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the call-to-action's space in the layout when the
            // ad has none.
            ctaView.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            ctaView.setText(ad.getAdCallToAction());
            sponsoredView.setText(ad.getSponsoredTranslation());
            // Only the title and call-to-action are passed as clickable; the media and icon views
            // are passed separately to registerViewForInteraction.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(ctaView);
            ad.registerViewForInteraction(itemView, mediaView, iconView, clickableViews);
        }
    }

    private class GoogleAdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView adView;
        ImageView iconView;
        TextView titleView;
        TextView sponsoredView;
        TextView ctaView;
        com.google.android.gms.ads.formats.MediaView mediaView;

        public GoogleAdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of item_pulldown_google_ad must be a UnifiedNativeAdView for this cast to
            // succeed.
            adView = (UnifiedNativeAdView) itemView;
            iconView = itemView.findViewById(R.id.native_ad_icon);
            titleView = itemView.findViewById(R.id.native_ad_title);
            sponsoredView = itemView.findViewById(R.id.native_ad_sponsored_label);
            ctaView = itemView.findViewById(R.id.native_ad_call_to_action);
            mediaView = itemView.findViewById(R.id.native_ad_media);
        }

        public void bindGoogleAd(UnifiedNativeAd ad) {
            // A missing icon falls back to a bundled default drawable.
            if (ad.getIcon() != null) iconView.setImageDrawable(ad.getIcon().getDrawable());
            else iconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
            titleView.setText(ad.getHeadline());
            sponsoredView.setText(ad.getAdvertiser());
            String callToActionTxt = ad.getCallToAction();
            // The call-to-action is made visible and filled only when the ad supplies text.
            if (!TextUtils.isEmpty(callToActionTxt)) {
                ctaView.setVisibility(View.VISIBLE);
                ctaView.setText(callToActionTxt);
            }
            // The media and call-to-action views are registered on the ad view before setNativeAd,
            // which attaches the ad to the views registered so far.
            adView.setMediaView(mediaView);
            adView.setCallToActionView(ctaView);
            adView.setNativeAd(ad);
        }
    }

    private class PullDownClickListener implements View.OnClickListener {
        RecommendModel model;
        public PullDownClickListener(RecommendModel model) {
            this.model = model;
        }
        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so a null listener makes the tap a no-op, and a
            // listener set after binding still applies.
            if (listener != null) {
                listener.onPullDownItemClick(model);
            }
        }
    }

    public void setOnPullDownItemClickListener(OnPullDownItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPullDownItemClickListener {
        void onPullDownItemClick(RecommendModel model);
    }
}
