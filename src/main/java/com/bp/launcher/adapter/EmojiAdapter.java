/*
 * Adapter that shows a grid of emoji images, each loaded from its resourcePath with the default
 * emoji drawable given to the loader, and reports taps by position to an optional EmojiListener.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.EmojiType;
import com.bp.util.ImageLoader;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    private List<EmojiType> emojis;
    private Context context;
    EmojiListener listener;

    public EmojiAdapter(Context context, List<EmojiType> emojis){
        this.emojis = emojis;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        if(emojis==null){
            return 0;
        }else{
            return emojis.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder viewHolder, int position) {
        EmojiType emoji = emojis.get(position);
        // The context from the constructor is used for loading, not the row's own context.
        ImageLoader.load(context, viewHolder.image, emoji.resourcePath, R.drawable.emoji_default);
        // Only rows bound while a listener is set get a click handler, and that handler is given
        // the position at bind time.
        if(listener!=null)
            viewHolder.itemView.setOnClickListener(new EmojiClickListener(this,position));
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, unlike the image loading in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_list, parent, false);
        return new EmojiViewHolder(view);
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_emoji);
        }
    }

    public void setListener(EmojiListener listener) {
        this.listener = listener;
    }

    public interface EmojiListener{
        void onEmojiClick(int position);
    }
}
