/*
 * Recycler adapter for a wallpaper grid that runs in one of two modes, fixed at construction. In
 * browse mode each cell loads its preview, shows a badge for type 1 and forwards taps and long
 * presses to an OnWallpaperClickListener. In edit mode each cell shows a checkbox, and the adapter
 * keeps a single selection. selectIndex holds the chosen position. A tap on a row unticks every
 * box held in checkBoxes and ticks the tapped one, and the checked-change listener keeps
 * checkBoxes in step with the ticks.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.DensityUtil;
import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WallpaperModel> wallpapers;
    OnWallpaperClickListener listener;

    /**
     * The ticked CheckBox views, kept by WallpaperCheckedChangeListener as their checked state
     * changes. WallpaperCheckClickListener unticks them when another row is picked.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Position of the selected wallpaper in edit mode; -1 means none, so no row is ticked on first
     * display.
     */
    int selectIndex = -1;
    private boolean editMode;
    private int itemWidth;

    public WallpaperAdapter(Context context, List<WallpaperModel> wallpapers, boolean editMode) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.editMode = editMode;
        // Two columns, with three 3 dp gaps across the screen. Example: if getScreenWidth returns
        // 1080 and dpToPx(3) returns 9, the width is (1080 - 27) / 2 = 526 pixels.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(3.0F) * 3)/2;
    }

    public Object getItem(int position) {
        return this.wallpapers.get(position);
    }

    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses a single view type.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WallpaperModel model = wallpapers.get(position);
        if (holder instanceof WallpaperViewHolder) {
            final WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
            // The scale type, bitmap and live badge are reset first because holders are recycled
            // and may still show a previous wallpaper.
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imageView.setImageBitmap(null);
            viewHolder.liveIcon.setVisibility(View.GONE);

            if (editMode) {
                // wallpaperType 1 shows the badge and loads previewGif through
                // ImageLoader.loadGif; any other type loads larPrePath.
                if (model.wallpaperType == 1) {
                    viewHolder.liveIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(context, viewHolder.imageView, model.previewGif);
                } else {
                    ImageLoader.load(viewHolder.imageView, model.larPrePath);
                    viewHolder.liveIcon.setVisibility(View.GONE);
                }
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox does not take taps itself; the row's WallpaperCheckClickListener
                // changes it and updates selectIndex.
                viewHolder.checkBox.setClickable(false);

                Logger.debug("position = "+position);
                // The listener is set before the tick, so checkBoxes follows the ticks of this bind.
                viewHolder.checkBox.setOnCheckedChangeListener(new WallpaperCheckedChangeListener(viewHolder));
                // Ticking from selectIndex on every bind restores the tick when a recycled holder
                // comes back to the selected position, and clears it at every other position.
                if (position == selectIndex) {
                    Logger.debug("position = "+ position+"  selectIndex = "+selectIndex);
                    viewHolder.checkBox.setChecked(true);
                } else {
                    Logger.debug("position = "+ position+"  selectIndex = "+selectIndex);
                    viewHolder.checkBox.setChecked(false);
                }

                viewHolder.itemView.setOnClickListener(new WallpaperCheckClickListener(viewHolder, position));
            } else {
                ImageLoader.load(viewHolder.imageView, model.larPrePath);
                if (model.wallpaperType == 1) viewHolder.liveIcon.setVisibility(View.VISIBLE);
                else viewHolder.liveIcon.setVisibility(View.GONE);

                // In browse mode, handlers are attached only if a listener is already registered
                // at bind time.
                if (listener != null) {
                    viewHolder.itemView.setOnClickListener(new WallpaperClickListener(model));
                    viewHolder.itemView.setOnLongClickListener(new WallpaperLongClickListener(model));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        view = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, viewGroup, false);
        holder = new WallpaperViewHolder(view);

        // The sizes go on the image view, not on the item root.
        ViewGroup.LayoutParams layoutParams = ((WallpaperViewHolder)holder).imageView.getLayoutParams();
        // The height is itemWidth divided by the fixed constant, so a 526-pixel width gives a
        // height of about 912, with the cast dropping any fraction.
        int height = (int)(itemWidth/0.5767543859649124d);
        Logger.debug("wallpaper itemWidth = "+itemWidth+" height = "+height);
        layoutParams.width = itemWidth;
        layoutParams.height = height;
        ((WallpaperViewHolder)holder).imageView.setLayoutParams(layoutParams);
        return holder;
    }

    public void setOnWallpaperClickListener(OnWallpaperClickListener listener) {
        this.listener = listener;
    }

    public interface OnWallpaperClickListener {
        void onWallpaperClick(View view, WallpaperModel model);
        void onWallpaperLongClick(View view, WallpaperModel model);
    }

    private class WallpaperClickListener implements View.OnClickListener {
        WallpaperModel model;
        public WallpaperClickListener(WallpaperModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onWallpaperClick(v, model);
            }
        }
    }

    private class WallpaperLongClickListener implements View.OnLongClickListener {
        WallpaperModel model;
        public WallpaperLongClickListener(WallpaperModel model) {
            this.model = model;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onWallpaperLongClick(v, model);
            }
            // Returning true consumes the long press, so no click follows.
            return true;
        }
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView liveIcon;
        ImageView hotIcon;
        CheckBox checkBox;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_home_wallpaper);
            this.liveIcon = itemView.findViewById(R.id.iv_live);
            this.hotIcon = itemView.findViewById(R.id.iv_hot);
            this.checkBox = itemView.findViewById(R.id.cb_wallpaper);
        }
    }

    private class WallpaperCheckClickListener implements View.OnClickListener {
        WallpaperViewHolder holder;
        int position;

        /**
         * The position is the one captured at bind time, and it is compared with selectIndex on
         * each tap.
         */
        WallpaperCheckClickListener(WallpaperViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already selected does nothing. Otherwise the old row is
            // unticked (there is none on the first tap), the new one is ticked, and then the index
            // is updated.
            if (position != selectIndex) {
                // The loop walks a copy because each setChecked(false) fires
                // WallpaperCheckedChangeListener, which removes that box from checkBoxes;
                // iterating the live list would throw ConcurrentModificationException.
                for (CheckBox box : new ArrayList<>(checkBoxes)) box.setChecked(false);
                // Ticking fires the change listener, which adds this box to checkBoxes so the next
                // tap on another row can clear it.
                holder.checkBox.setChecked(true);
                selectIndex = position;
            }
        }
    }

    private class WallpaperCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        WallpaperViewHolder holder;
        WallpaperCheckedChangeListener(WallpaperViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The holder's checkbox is in the list while it is ticked, and only once.
            checkBoxes.remove(holder.checkBox);
            if (isChecked) checkBoxes.add(holder.checkBox);
        }
    }
}
