/*
 * Recycler adapter that shows each NotifyResModel as a rounded preview image and reports taps to a
 * registered listener. setItems copies the given list into the adapter's own list and redraws it.
 * setItemSize fixes the pixel size that holders get when they are created. Each bind loads the
 * preview path and attaches a click handler for that row's model.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.NotifyResModel;
import com.bp.util.ImageLoader;
import com.bp.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NotifyListAdapter extends
        RecyclerView.Adapter<NotifyListAdapter.NotifyViewHolder> {
    /**
     * Owned by the adapter and never replaced; setItems refills it in place.
     */
    private List<NotifyResModel> items = new ArrayList<>();
    OnNotifyItemClickListener listener;
    private int itemWidth;
    private int itemHeight;

    @Override
    public int getItemCount() {
        return items == null? 0: items.size();
    }

    /**
     * Takes effect only for holders created afterwards, since the size is applied in
     * onCreateViewHolder; until this is called, both values are 0.
     */
    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @NonNull
    @Override
    public NotifyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notify_list, viewGroup, false);
        NotifyViewHolder holder = new NotifyViewHolder(item);
        // The root's own params are resized and set back on the image, which is the same view as
        // the root.
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    public void setOnNotifyItemClickListener(OnNotifyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyViewHolder notifyViewHolder, final int position) {
        if (items.size() == 0) return;
        final NotifyResModel resModel = items.get(position);
        ImageLoader.loadRound(notifyViewHolder.image, resModel.getPreviewPath());
        // The handler captures the model bound here and reads the listener at tap time, so a
        // listener set later still receives taps.
        notifyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)listener.onNotifyItemClick(resModel);
            }
        });
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView image;

        /**
         * The layout root itself must be a RoundImageView, because the whole item view is cast to
         * it.
         */
        public NotifyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (RoundImageView) itemView;
        }
    }

    /**
     * A null list is ignored and keeps the current items, while an empty list clears them.
     */
    public void setItems(List<NotifyResModel> items) {
        if (items == null) return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnNotifyItemClickListener {
        void onNotifyItemClick(NotifyResModel model);
    }
}
