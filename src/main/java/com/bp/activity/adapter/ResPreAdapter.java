/*
 * Binds the wallpaper list as carousel pages. Items whose isAd is 1 become ad pages; all others
 * become preview pages, whose image ImageLoader fetches from getPreviewPath. A single native ad,
 * set later through setNativeAd, fills every ad page, and until then ad pages bind nothing. The
 * list is held by reference, so the owner's changes show after a notify call.
 */
package com.bp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * The main screen's wallpaper carousel: a preview page per wallpaper, and the native ad on the
 * ad slots (isAd 1).
 */
public class ResPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_WALLPAPER = 0;
    private static final int TYPE_AD = 1;

    private final List<WallpaperModel> wallpapers;
    /**
     * Null until setNativeAd. Every ad slot shares this one ad.
     */
    private UnifiedNativeAd nativeAd;

    public ResPreAdapter(List<WallpaperModel> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Rebinds every page so the ad slots pick up the new ad.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any isAd value other than 1 counts as a wallpaper.
        return wallpapers.get(position).isAd == 1 ? TYPE_AD : TYPE_WALLPAPER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new GoogleAdHolder(inflater.inflate(R.layout.item_res_pre_ad, parent, false));
        }
        return new PreviewHolder(inflater.inflate(R.layout.item_res_pre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch. It agrees with the item's isAd because
        // onCreateViewHolder built the holder from the same view type.
        if (holder instanceof GoogleAdHolder) {
            GoogleAdHolder adHolder = (GoogleAdHolder) holder;
            // With no ad yet, the page stays as inflated or as it was last bound.
            if (nativeAd != null) {
                adHolder.headline.setText(nativeAd.getHeadline());
                adHolder.adView.setNativeAd(nativeAd);
            }
            return;
        }
        // The cast holds because every holder that is not a GoogleAdHolder was built as a
        // PreviewHolder.
        ImageLoader.load(((PreviewHolder) holder).preview, wallpapers.get(position).getPreviewPath());
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;

        PreviewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_res_pre);
        }
    }

    /** The ad page; its cover hides the ad while a neighbouring page is selected. */
    public static class GoogleAdHolder extends RecyclerView.ViewHolder {
        public final View coverView;
        final UnifiedNativeAdView adView;
        final TextView headline;

        GoogleAdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.native_ad_view);
            headline = itemView.findViewById(R.id.tv_native_ad_headline);
            coverView = itemView.findViewById(R.id.view_native_ad_cover);
        }
    }
}
