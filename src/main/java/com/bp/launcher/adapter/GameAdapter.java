/*
 * Adapter for a list of recommended games, each row showing the game's name and an icon loaded
 * from its iconUrl with the application context, with taps passed on by position to the
 * GameListener.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.common.image.loader.ImageLoadManager;
import com.bp.launcher.model.RecommendGameModel;

import java.util.List;

/**
 * The games and listener are given to the constructor; the list must not be null.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    List<RecommendGameModel> games;
    GameListener listener;

    public GameAdapter(List<RecommendGameModel> games, GameListener listener) {
        this.games = games;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder gameViewHolder, int position) {
        RecommendGameModel game = games.get(position);
        // A fresh click handler is set on every bind and carries this bind's position, so recycled
        // rows report their current row.
        gameViewHolder.itemView.setOnClickListener(new GameClickListener(this,position));

        // Loads with the application context rather than the row's context.
        ImageLoadManager.getInstance().loadUrl(BpApplication.getAppContext(), game.iconUrl, gameViewHolder.icon, true);
        gameViewHolder.name.setText(game.name);
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_game,viewGroup,false);
        return new GameViewHolder(view);
    }

    /**
     * Holds the icon and name views looked up once per inflated row, so binding skips
     * findViewById.
     */
    class GameViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_game_pic);
            name = itemView.findViewById(R.id.tv_game_name);
        }
    }

    public interface GameListener{
        void onGameClick(int position);
    }
}
