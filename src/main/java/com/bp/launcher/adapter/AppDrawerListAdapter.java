/*
 * Lists app drawer sections, one row each: a grid of app icons under a text header, or under an
 * icon for the recommended and recent sections, plus a prompt row to set the launcher as home.
 * setData orders the section keys from a map of section name to apps and adds recent apps from the
 * home activity. Each bind then makes a fresh grid adapter for its section, fills it through
 * bindSectionApps and stores it by key in gridAdapters.
 */
package com.bp.launcher.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.DragHelper;
import com.bp.applist.ItemSource;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.bp.util.Logger;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDrawerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keyed by section name; sectionKeys holds the display order, and both must cover the same
     * keys, but for the "hasHome" row that setData adds without a map entry.
     */
    private Map<String, List<App>> sectionItems;
    private List<String> sectionKeys = new ArrayList<>();
    /**
     * Holds the grid adapter from the latest bind of each section; a rebind replaces the entry for
     * its key.
     */
    private Map<String, AppDrawerGridAdapter> gridAdapters = new HashMap<>();

    /**
     * Grid adapter for one section's apps that also supplies index letters to the material
     * scrollbar.
     */
    public static class AppDrawerGridAdapter extends FastItemAdapter<AppDrawerItem>
            implements com.turingtechnologies.materialscrollbar.INameableAdapter {
        private List<App> apps;

        public AppDrawerGridAdapter(List<App> apps) {
            this.apps = apps;
        }

        // First letter of the app label for the scrollbar, '#' when there is none
        @Override
        public Character getCharacterForElement(int index) {
            // Example: the label "Maps" gives 'M'; an index past the end, a null app or an empty
            // label falls through to '#'.
            if (apps != null && index < apps.size() && apps.get(index)!=null && apps.get(index).getLabel().length() > 0) {
                return apps.get(index).getLabel().charAt(0);
            }
            return '#';
        }
    }

    public static class AppDrawerItemViewHolder extends RecyclerView.ViewHolder{
        TextView labelView;
        ImageView recentIcon;
        RecyclerView iconList;

        public AppDrawerItemViewHolder(View itemView){
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_appitem_charactor);
            recentIcon = itemView.findViewById(R.id.iv_recent);
            iconList = itemView.findViewById(R.id.rv_appitem_icons);
            // Four icons per grid row; the inner grid has nested scrolling off, leaving scrolling
            // to the outer list.
            iconList.setLayoutManager(new GridLayoutManager(itemView.getContext(),4));
            iconList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Returns the live list that setData clears and refills, not a copy.
     */
    public List<String> getSectionKeys(){
        return sectionKeys;
    }

    private static class HomeViewHolder extends RecyclerView.ViewHolder{
        TextView descText;
        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_set_launcher_desc);
        }
    }

    @Override
    public int getItemCount() {
        // Positions index sectionKeys, so the count does too; the "hasHome" row needs no map key.
        return (sectionItems == null) ? 0 : sectionKeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the home prompt row and type 2 every section grid; onCreateViewHolder inflates
        // by the same numbers.
        String secKey = sectionKeys.get(position);
        if("hasHome".equals(secKey)){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType==2){
            String secKey = sectionKeys.get(position);
            // For "recent" this is the list setData took from the recent apps manager.
            List<App> sectionApps = sectionItems.get(secKey);
            // The recent and recommended sections show a drawable in place of the header text;
            // others show the key as the header.
            if("recent".equals(secKey)){
                AppDrawerItemViewHolder viewHolder = (AppDrawerItemViewHolder) holder;
                viewHolder.labelView.setVisibility(View.GONE);
                viewHolder.recentIcon.setImageResource(R.drawable.recent_icon);
                viewHolder.recentIcon.setVisibility(View.VISIBLE);
            }else if("recomm".equals(secKey)){
                AppDrawerItemViewHolder viewHolder = (AppDrawerItemViewHolder) holder;
                viewHolder.labelView.setVisibility(View.GONE);
                viewHolder.recentIcon.setImageResource(R.drawable.app_search_recomm);
                viewHolder.recentIcon.setVisibility(View.VISIBLE);
            }else{
                AppDrawerItemViewHolder viewHolder = (AppDrawerItemViewHolder) holder;
                viewHolder.labelView.setVisibility(View.VISIBLE);
                viewHolder.recentIcon.setVisibility(View.GONE);
                viewHolder.labelView.setText(secKey);
            }
            // A new grid adapter is built on every bind, including rebinds of a recycled row.
            AppDrawerListAdapter.AppDrawerGridAdapter adapter = new AppDrawerListAdapter.AppDrawerGridAdapter(sectionApps);
            gridAdapters.put(secKey,adapter);

            ((AppDrawerItemViewHolder) holder).iconList.setAdapter(adapter);
            bindSectionApps(adapter, sectionApps);
        }else{
            // The home prompt string is a format pattern filled with the app name.
            String desc = String.format(BpApplication.getAppContext().getString(R.string.app_search_set_skull_launcher),
                    BpApplication.getAppContext().getString(org.cocos2dx.lib.R.string.app_name));
            HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
            homeViewHolder.descText.setText(desc);
            homeViewHolder.itemView.setOnClickListener(new AppSearchClickListener(this));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_gride, parent, false);
            return new AppDrawerItemViewHolder(view);
        }else if(viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_gride, parent, false);
            return new HomeViewHolder(view);
        }
        // Only types 1 and 2 come from getItemViewType, so this null return is not reached through
        // it.
        return null;
    }

    /**
     * Example: with keys [recomm, recent, A, B], section "A" is at 2 and an absent section gives
     * -1.
     */
    public int indexOfSection(String section) {
        if (sectionKeys.contains(section)) {
            return sectionKeys.indexOf(section);
        }
        return -1;
    }

    /**
     * Null or empty data returns early and keeps the previous sections. The map is kept by
     * reference, and a "recent" entry is written into it.
     */
    public void setData(Map<String, List<App>> data, boolean hasHome) {
        if (data == null || data.size() == 0)
            return;

        sectionItems = data;
        sectionKeys.clear();
        boolean hasRecomm = false;

        // The recommended key is held back so sorting does not move it.
        for (String key : sectionItems.keySet()) {
            if(key.equals("recomm")){
                hasRecomm = true;
            }else{
                sectionKeys.add(key);
            }
        }
        // Example: keys {B, recomm, A} sort to [A, B] and become [recomm, A, B]; with recent apps,
        // [recomm, recent, A, B].
        Collections.sort(sectionKeys);
        // "recomm" goes first, then "recent", then the sorted sections
        if(hasRecomm){
            sectionKeys.add(0,"recomm");
        }

        try{
            // Any exception while reading recent apps is logged, and the home row is still added
            // after it.
            List<App> recentApps = BpApplication.getHomeActivity().getRecentAppsManager().getRecentApps();
            // An empty recent list adds no row; otherwise recent goes right after recomm, or first
            // without it.
            if(recentApps.size()>0){
                if(hasRecomm){
                    sectionKeys.add(1,"recent");
                }else{
                    sectionKeys.add(0,"recent");
                }
                sectionItems.put("recent", recentApps);
            }
        }catch (Exception e){
            Logger.error(e);
        }
        // The home prompt row comes last.
        if (hasHome) {
            sectionKeys.add("hasHome");
        }
    }

    public void bindSectionApps(AppDrawerGridAdapter adapter, List<App> apps) {
        // apps must not be null, as its size is read first.
        Logger.debug("recommApp apps size = "+apps.size());
        ArrayList<AppDrawerItem> items = new ArrayList<>();
        for (int i = 0; i < apps.size(); ++i) {
            App app = apps.get(i);
            // Null apps are skipped, so the grid can hold fewer items than apps.size().
            if (app == null) continue;
            Logger.debug("recommApp bindview : "+app._label);
            AppDrawerItem item = new AppDrawerItem(app);
            item.setIconSize(BpApplication.getInstance(),50);
            item.setTextColor(Color.WHITE);
            item.setBackgroundColor(ServiceLocator.getConfigManager().getIconBackground());
            item.setPadding(BpApplication.getInstance(),8);
            item.setGravity(Gravity.CENTER);
            item.setAlignment(Gravity.TOP);
            item.setClickable(false);
            // A tap goes to AppItemClickListener; a long press uses DragHelper's long-click
            // listener for a new app item with the DRAWER source.
            item.setOnClickListener(new AppItemClickListener(this,app));
            item.setOnLongClickListener(DragHelper.createLongClickListener(Item.newAppItem(app), ItemSource.DRAWER, null));
            items.add(item);
        }
        Logger.debug("recommApp item size: "+items.size());
        // set replaces the grid's whole contents with the new items.
        adapter.set(items);
    }
}
