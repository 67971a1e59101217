/*
 * Recycler adapter for a row of wallpaper categories, each cell showing a WallpaperType's name and
 * icon. Taps and long presses on a cell's layout forward the view and its type to an
 * OnWallpaperTypeClickListener. The last cell also shows a blank placeholder view.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.WallpaperType;
import com.bp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WallpaperTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount calls size on it, so it must not be null.
     */
    private ArrayList<WallpaperType> types;
    OnWallpaperTypeClickListener listener;

    public WallpaperTabAdapter(Context context, ArrayList<WallpaperType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return this.types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WallpaperType type = types.get(position);
        if (holder instanceof TypeViewHolder) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            typeViewHolder.nameView.setText(type.name);
            // The placeholder is hidden on every bind and shown again only for the last position,
            // so a recycled holder that was last loses it when bound elsewhere. Example: with 5
            // types, only position 4 shows it.
            typeViewHolder.placeholderView.setVisibility(View.GONE);
            ImageLoader.load(typeViewHolder.logoView, types.get(position).icon);

            // Handlers go on itemLayout, not on the root view, and only if a listener is
            // registered at bind time.
            if (listener != null) {
                typeViewHolder.itemLayout.setOnClickListener(new WallpaperTypeClickListener(type));
                typeViewHolder.itemLayout.setOnLongClickListener(new WallpaperTypeLongClickListener(type));
            }
            if (position == getItemCount() - 1) typeViewHolder.placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each holder inflates item_wallpaper_type with the adapter's stored context, not the
        // parent's.
        view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_type, viewGroup, false);
        holder = new TypeViewHolder(view);
        return holder;
    }

    public void setOnTypeClickListener(OnWallpaperTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every cell uses the same view type, so all holders are TypeViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class WallpaperTypeClickListener implements View.OnClickListener {

        WallpaperType type;
        private WallpaperTypeClickListener(WallpaperType type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // The listener is read again at tap time, so a tap after it has been set to null does
            // nothing.
            if (listener != null) {
                listener.onTypeClick(v, type);
            }
        }
    }

    private class WallpaperTypeLongClickListener implements View.OnLongClickListener {

        WallpaperType type;
        private WallpaperTypeLongClickListener(WallpaperType type) {
            this.type = type;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onTypeLongClick(v, type);
            }
            // Returning true consumes the long press, so no click follows.
            return true;
        }
    }

    public interface OnWallpaperTypeClickListener {
        void onTypeClick(View view, WallpaperType wallpaperType);
        void onTypeLongClick(View view, WallpaperType wallpaperType);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CircleImageView logoView;
        LinearLayout itemLayout;
        View placeholderView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_wallpaper_type);
            this.logoView = itemView.findViewById(R.id.iv_wallpaper_type_logo);
            this.itemLayout = itemView.findViewById(R.id.rl_wallpapertype_item);
            this.placeholderView = itemView.findViewById(R.id.blank_placeholder);
        }
    }
}
