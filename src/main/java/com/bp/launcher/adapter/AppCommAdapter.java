/*
 * Adapter that shows each APPCommModel as an image loaded from its midPrePath and forwards taps
 * and long presses on a row to an optional AppCommListener.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.APPCommModel;
import com.bp.util.ImageLoader;

import java.util.List;

public class AppCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<APPCommModel> models;
    /**
     * Optional; set it before rows bind, since handlers are attached only during binding.
     */
    AppCommListener listener;

    public AppCommAdapter(Context context, List<APPCommModel> models){
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        // models must not be null; it is used as given, not copied.
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final APPCommModel model = models.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clearing the bitmap first keeps a recycled row from showing the previous model's
            // image while the new one loads.
            viewHolder.image.setImageBitmap(null);
            Log.i("HomeActivity", "load larimage");
            ImageLoader.load(viewHolder.image, model.midPrePath);
            // Without a listener no handlers are set, so a recycled row keeps any handlers from an
            // earlier bind.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new AppCommClickListener(this, model));

                viewHolder.itemView.setOnLongClickListener(new AppCommLongClickListener(this, model));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one holder type is created, so the instanceof check in onBindViewHolder always
        // holds.
        View view = LayoutInflater.from(context).inflate(R.layout.item_appcomm, parent,false);

        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_iv_large);
        }
    }

    public void setListener(AppCommListener listener) {
        this.listener = listener;
    }

    public interface AppCommListener{
        void onItemClick(View view, APPCommModel model);
        void onItemLongClick(View view, APPCommModel model);
    }
}
