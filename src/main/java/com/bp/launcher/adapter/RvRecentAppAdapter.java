/*
 * Recycler adapter that lists App entries, each row showing the app's label and icon in the
 * item_search_app layout. Binding reads the list given to the constructor by index. It then
 * attaches a click listener built from the adapter, the row position and the app.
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

import com.bp.launcher.model.App;

import java.util.List;

public class RvRecentAppAdapter extends RecyclerView.Adapter<RvRecentAppAdapter.SearchAppViewHolder> {
    List<App> apps;
    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it
     * directly.
     */
    public RvRecentAppAdapter(List<App> apps) {
        this.apps = apps;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAppViewHolder searchAppViewHolder, final int position) {
        final App app = apps.get(position);
        searchAppViewHolder.labelView.setText(app._label);
        // The icon drawable is set straight from the app, with no scaling.
        searchAppViewHolder.iconView.setImageDrawable(app.getIcon());
        // The click hands off to RecentAppMenuClickListener together with the position and app
        // captured at bind time.
        searchAppViewHolder.itemView.setOnClickListener(new com.bp.launcher.adapter.RecentAppMenuClickListener(this, position, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @NonNull
    @Override
    public SearchAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_app, viewGroup, false);
        return new SearchAppViewHolder(item);
    }

    /**
     * Looks up the icon and label views of item_search_app once per holder.
     */
    class SearchAppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView labelView;
        public SearchAppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            labelView = itemView.findViewById((R.id.tv_app_label));
        }
    }

    /**
     * The method body is empty; the rows use the top-level RecentAppMenuClickListener instead.
     */
    private void launchOrShowDetails(int position, App app) {
    }

    /**
     * Keeps a row's position and app and passes both to launchOrShowDetails when the row is
     * clicked.
     */
    private class RecentAppMenuClickListener implements View.OnClickListener {
        private int position;
        App app;

        RecentAppMenuClickListener(int position, App app) {
            this.position = position;
            this.app = app;
        }

        @Override
        public void onClick(View v) {
            launchOrShowDetails(position, this.app);
        }
    }
}
