/*
 * Recycler adapter that shows a row of quick-launch app icons, each cell as wide as the width
 * given to setItemWidth. Bitmap icons are rescaled to a square of that width at bind time. Taps
 * and long presses report the row's position, not its model, to an OnAppActionListener. setApps
 * replaces the adapter's own copy of the list.
 */
package com.bp.launcher.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.QuicAppModle;
import com.bp.applist.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickAppAdapter extends RecyclerView.Adapter<QuickAppAdapter.AppViewHolder> {
    private List<QuicAppModle> apps = new ArrayList<>();
    /**
     * Used both for each cell's layout width and for the square icon bitmap size, so set it before
     * holders are created.
     */
    private int itemWidth;
    OnAppActionListener listener;

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public int getItemCount() {
        return apps.size();
    }

    public void onBindViewHolder(@NonNull final AppViewHolder appViewHolder, final int position) {
        if (apps.size() == 0)return;
        final QuicAppModle model = apps.get(position);
        // A model without an app hides the icon, but the row still gets its click handlers below.
        if (model.app == null) {
            appViewHolder.iconView.setVisibility(View.GONE);
        } else {
            appViewHolder.iconView.setVisibility(View.VISIBLE);
            Drawable icon = model.app.getIcon();
            // Only bitmap icons go through BitmapUtil.scaleBitmap. Other drawable types are shown
            // unchanged.
            if (icon instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable)icon).getBitmap();
                // Example: an itemWidth of 120 asks BitmapUtil for a 120 by 120 bitmap.
                bitmap = BitmapUtil.scaleBitmap(bitmap, itemWidth, itemWidth);
                icon = new BitmapDrawable(bitmap);
            }
            appViewHolder.iconView.setImageDrawable(icon);
        }
        // The listeners capture the position at bind time, so the receiver must look the app up by
        // that index.
        appViewHolder.itemView.setOnClickListener(new QuickAppClickListener(position));
        appViewHolder.itemView.setOnLongClickListener(new QuickAppLongClickListener(position));
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_quick, viewGroup, false);
        // Only the width is overridden; the height stays as the layout declares it.
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = itemWidth;
        item.setLayoutParams(layoutParams);
        return new AppViewHolder(item);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
        }
    }

    private class QuickAppClickListener implements View.OnClickListener {
        int position;

        public QuickAppClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onAppClick(position);
        }
    }

    private class QuickAppLongClickListener implements View.OnLongClickListener {
        int position;

        public QuickAppLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) listener.onAppLongClick(position);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public void setApps(List<QuicAppModle> apps) {
        // A null or empty list is ignored and the current apps stay shown, so setApps cannot clear
        // the list.
        if (apps == null || apps.size() == 0)return;
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    public void setOnAppActionListener(OnAppActionListener listener) {
        this.listener = listener;
    }

    public interface OnAppActionListener {
        void onAppClick(int position);
        void onAppLongClick(int position);
    }
}
