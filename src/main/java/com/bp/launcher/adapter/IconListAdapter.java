/*
 * Adapter for icon previews that works in one of two modes fixed at construction. In selectable
 * mode a row tap goes to IconCheckClickListener and each row's check box mirrors selectedPosition,
 * with the listener classes sharing checkBoxes and selectedPosition. Otherwise taps and long
 * presses go to an optional IconListener. Each row shows an ad badge unless IconUnlockManager
 * reports the model's series as unlocked.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.IconUnlockManager;
import com.bp.model.IconModel;
import com.bp.util.ImageLoader;
import com.bp.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<IconModel> models;
    IconListener listener;
    /**
     * Fixed at construction; decides which handlers onBindViewHolder attaches.
     */
    private boolean selectable;
    /**
     * Filled by the listener classes and onBindViewHolder to track the ticked row check box;
     * selectedPosition is -1 while nothing is selected.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    int selectedPosition = -1;

    public IconListAdapter(Context context, List<IconModel> models, boolean selectable){
        this.context = context;
        this.models = models;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // models must not be null.
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final IconModel model = models.get(position);
        if (holder instanceof IconItemViewHolder) {
            IconItemViewHolder viewHolder = (IconItemViewHolder) holder;
            // The badge is set both ways on every bind so a recycled row never keeps another
            // series' badge.
            if(IconUnlockManager.getInstance().isUnlocked(model.getSeriesName())){
                viewHolder.adBadge.setVisibility(View.GONE);
            }else{
                viewHolder.adBadge.setVisibility(View.VISIBLE);
            }
            viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clearing the bitmap first keeps a recycled row from showing the old preview while
            // the new one loads.
            viewHolder.icon.setImageBitmap(null);
            ImageLoader.load(viewHolder.icon, model.previewPath);
            if (selectable) {
                viewHolder.itemView.setOnClickListener(new IconCheckClickListener(this, viewHolder));

                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The box itself is not clickable, so taps reach the row's click listener.
                viewHolder.checkBox.setClickable(false);
                // A recycled row shows the tick of the position it now holds, and checkBoxes keeps
                // only the box that shows selectedPosition; the old listener is taken off first so
                // the reset leaves selectedPosition alone.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                checkBoxes.remove(viewHolder.checkBox);
                // Example: with selectedPosition 3, a holder rebound from row 3 to row 7 leaves
                // checkBoxes and is unticked, while the holder bound to row 3 becomes its only
                // entry.
                viewHolder.checkBox.setChecked(position == selectedPosition);
                if (position == selectedPosition) {
                    checkBoxes.clear();
                    checkBoxes.add(viewHolder.checkBox);
                }
                // The new listener carries this bind's position.
                viewHolder.checkBox.setOnCheckedChangeListener(new IconCheckedChangeListener(this,viewHolder,position));

            } else {
                // Without a listener, rows in this mode get no handlers, and a recycled row keeps
                // its earlier ones.
                if(listener!=null){
                    viewHolder.itemView.setOnClickListener(new IconClickListener(this, model));

                    viewHolder.itemView.setOnLongClickListener(new IconLongClickListener(this,model));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);
        return new IconItemViewHolder(view);
    }

    class IconItemViewHolder extends RecyclerView.ViewHolder{
        RoundImageView icon;
        ImageView adBadge;
        CheckBox checkBox;

        public IconItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            adBadge = itemView.findViewById(R.id.iv_icon_ad);
            checkBox = itemView.findViewById(R.id.cb_icon);
        }
    }

    public void setListener(IconListener listener) {
        this.listener = listener;

    }

    public interface IconListener{
        void onIconClick(View view,IconModel model);
        void onIconLongClick(View view,IconModel model);
    }
}
