/*
 * Adapter that shows a list of image files, one icon per row, loaded through ImageLoadManager with
 * the application context; it sets no click handling.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.common.image.loader.ImageLoadManager;

import java.io.File;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    List<File> files;

    public IconAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder viewHolder, int position) {
        // Every bind reloads the file for that position, so a recycled view always shows its
        // current file.
        ImageLoadManager.getInstance().loadFile(BpApplication.getAppContext(),files.get(position), viewHolder.icon);
    }

    @Override
    public int getItemCount() {
        // files must not be null; the list is used as given, so the owner must notify the adapter
        // after changing it.
        return files.size();
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_iv,viewGroup,false);
        return new IconViewHolder(view);
    }

    class IconViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon_item);
        }
    }
}
