/*
 * Shows ClassifyModel rows in a RecyclerView and picks one of two layouts per row from its isAd
 * flag. App rows get a title, an icon loaded by ImageLoader and a click handler that hands the
 * row's package to the listener. Ad rows bind the row's native ad into the row view, which the ad
 * layout must make a UnifiedNativeAdView. The width from setItemWidth applies only to holders
 * inflated after it is set, so it must come before setData.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.ClassifyModel;
import com.bp.util.ImageLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended apps of the "more" panel and the classify screen, with native ads (isAd) among
 * them; a tap on an app hands its package to the listener.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyHolder> {
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder picks the layout from
     * them.
     */
    private static final int TYPE_APP = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private List<ClassifyModel> data = new ArrayList<>();
    private ClassifyItemClickListener listener;
    /**
     * Zero until set; while it is zero or negative, rows keep the width their layout gives.
     */
    private int itemWidth;

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ClassifyItemClickListener listener) {
        this.listener = listener;
    }

    public void setListener(ClassifyItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /** The adapter shows this list itself, so later changes to it show after notifyDataSetChanged. */
    public void setData(List<ClassifyModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's view type comes only from its isAd flag.
        return data.get(position).isAd ? TYPE_AD : TYPE_APP;
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_classify_ad : R.layout.item_classify;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        if (itemWidth > 0) {
            // Changes the inflated params in place; a holder reused later keeps the width it was
            // created with.
            view.getLayoutParams().width = itemWidth;
        }
        return new ClassifyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, int position) {
        final ClassifyModel model = data.get(position);
        // Ad rows return early, so they never get an icon or a click listener.
        if (model.isAd) {
            holder.title.setText(model.nativeAd.getHeadline());
            ((UnifiedNativeAdView) holder.itemView).setNativeAd(model.nativeAd);
            return;
        }
        holder.title.setText(model.title);
        ImageLoader.load(holder.icon, model.iconPath);
        // A new listener per bind captures this row's model, so a recycled view reports the
        // package of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (listener != null) {
                    listener.setValue(model.pkgName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ClassifyHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ClassifyHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_classify_icon);
            title = itemView.findViewById(R.id.tv_classify_title);
        }
    }

    public interface ClassifyItemClickListener {
        void setValue(String value);
    }
}
