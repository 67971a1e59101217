/*
 * Grid adapter for NotifyResModel previews that keeps its own copy of the items, gives each row
 * the fixed size set through setItemSize and can hide each row's ad badge. A tap on a row sends
 * its model to the optional NotifyListener.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.NotifyResModel;
import com.bp.util.ImageLoader;
import com.bp.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NotifyGridAdapter extends RecyclerView.Adapter<NotifyGridAdapter.NotifyViewHolder> {
    private List<NotifyResModel> items = new ArrayList<>();
    private boolean showAd;
    /**
     * Both are zero until setItemSize runs, so holders made before then get zero-size rows.
     */
    private int itemWidth,itemHeight;

    NotifyListener listener;

    public NotifyGridAdapter(boolean showAd) {
        this.showAd = showAd;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(NotifyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotifyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notify_gride,viewGroup,false);

        NotifyViewHolder holder = new NotifyViewHolder(view);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The size is applied only when a holder is created, so a later setItemSize leaves
        // existing rows as they were.
        params.width = itemWidth;
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyViewHolder viewHolder, int position) {
        NotifyResModel model = items.get(position);
        // A null model leaves the row's previous image and click handler in place.
        if(model==null) return;
        ImageLoader.load(viewHolder.preview, model.getPreviewPath());
        viewHolder.itemView.setOnClickListener(new NotifyClickListener(this,model));
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView preview;
        public ImageView adBadge;

        public NotifyViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
            adBadge = itemView.findViewById(R.id.iv_ad);
            // showAd has no setter, so every holder applies the same choice.
            if(!showAd){
                adBadge.setVisibility(View.GONE);
            }
        }
    }

    public void setItems(List<NotifyResModel> items) {
        // Null is ignored and keeps the current items; an empty list clears the grid.
        if(items==null) return;
        this.items.clear();
        // Copies the entries, so later changes to the caller's list show only after another
        // setItems.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface NotifyListener{
        void onNotifyClick(NotifyResModel model);
    }
}
