/*
 * Recycler adapter for a two-column grid of ResMode entries, each showing a large preview image
 * and a title. Cell width is computed once per holder from the parent's current width. Taps and
 * long presses forward the view and its ResMode to an OnResClickListener registered before
 * binding.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.DensityUtil;
import com.bp.model.ResMode;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.widget.RoundImageView1;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference and not null-checked; getItem and getItemCount read it directly.
     */
    private List<ResMode> modes;
    OnResClickListener listener;

    public RVAdapter(Context context, List<ResMode> modes) {
        this.context = context;
        this.modes = modes;
    }

    /**
     * Returns the ResMode at that index, typed as Object.
     */
    public Object getItem(int position) {
        return this.modes.get(position);
    }

    public int getItemCount() {
        return this.modes.size();
    }

    /**
     * Splits the width left after one divider into two equal columns, with integer division
     * dropping any half pixel. Example: a totalWidth of 1080 and a divider that dpToPx turns into
     * 21 pixels give (1080 - 21) / 2 = 529.
     */
    private int computeItemWidth(int totalWidth, int dividerDp) {
        int dividerPx = DensityUtil.dpToPx(dividerDp);
        return (totalWidth - dividerPx) / 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResMode mode = modes.get(position);
        if (holder instanceof ResViewHolder) {
            ResViewHolder resViewHolder = (ResViewHolder)holder;
            Logger.debug("item width : position = "+ position + "  width = "+resViewHolder.itemView.getWidth());
            resViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Clearing the bitmap first keeps a recycled cell from showing its previous picture
            // while the new one loads.
            resViewHolder.imageView.setImageBitmap(null);
            ImageLoader.load(resViewHolder.imageView, mode.previewPathLarge);
            resViewHolder.titleView.setText(mode.title);

            // Handlers are attached only when a listener exists at bind time, so rows bound
            // earlier get none until they are bound again.
            if (listener != null) {
                resViewHolder.itemView.setOnClickListener(new ResClickListener(mode));
                resViewHolder.itemView.setOnLongClickListener(new ResLongClickListener(mode));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        view = LayoutInflater.from(context).inflate(R.layout.item_res_list_new, viewGroup, false);
        holder = new ResViewHolder(view);


        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        Logger.debug("wallpaper divider : pw : "+viewGroup.getWidth());
        // The parent's width is read when the holder is created, with a 7 dp divider between the
        // two columns.
        layoutParams.width = computeItemWidth(viewGroup.getWidth(), 7);
        Logger.debug("wallpaper divider : w : "+layoutParams.width);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    public void setOnResClickListener(OnResClickListener listener) {
        this.listener = listener;
    }

    public interface OnResClickListener {
        void onResClick(View view, ResMode mode);
        void onResLongClick(View view, ResMode mode);
    }

    private class ResClickListener implements View.OnClickListener {
        ResMode mode;

        public ResClickListener(ResMode mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onResClick(v, mode);
            }
        }
    }

    private class ResLongClickListener implements View.OnLongClickListener {
        ResMode mode;

        public ResLongClickListener(ResMode mode) {
            this.mode = mode;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onResLongClick(v, mode);
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    }

    class ResViewHolder extends RecyclerView.ViewHolder {

        RoundImageView1 imageView;
        TextView titleView;

        public ResViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.res_iv_image);
            this.titleView = itemView.findViewById(R.id.res_title);
        }
    }
}
