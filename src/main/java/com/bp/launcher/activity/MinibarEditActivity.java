/*
 * Settings screen for choosing and ordering minibar actions. onCreate builds a draggable
 * checklist: saved actions come first and are checked, and the remaining actions follow unchecked.
 * Drags reorder the adapter list, and each row's checkbox updates its item's enabled flag. onPause
 * saves the checked actions' type names in list order to ConfigManager. onStop then asks the home
 * screen's minibar manager to refresh, and because pause comes before stop, the refresh sees the
 * newly saved list.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.LauncherActions;
import com.bp.applist.LauncherActions.ActionItem;
import com.bp.applist.ConfigManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MinibarEditActivity extends ThemeActivity implements ItemTouchCallback {

    SwitchCompat enableSwitch;
    RecyclerView recyclerView;
    Toolbar toolbar;

    /**
     * Its item order is the order that is saved, so dragging directly changes the minibar order.
     */
    private FastItemAdapter<Item> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_minibar_edit);


        toolbar = findViewById(R.id.toolbar);
        enableSwitch = findViewById(R.id.enableSwitch);
        recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.minibar);

        adapter = new FastItemAdapter<>();

        // Passing this activity as the ItemTouchCallback routes drag moves to itemTouchOnMove.
        SimpleDragCallback dragCallback = new SimpleDragCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ArrayList<ActionItem> selections = ConfigManager.getInstance().getMinibarActions();

        // The saved actions come first, checked and in their saved order; the rest follow in the
        // order of LauncherActions.actions.
        for (ActionItem entry : selections) {
            adapter.add(new Item(entry, true));
        }
        for (ActionItem entry : LauncherActions.actions) {
            // Uses ActionItem equality; a saved action that is missing from
            // LauncherActions.actions still appears once, at the top.
            boolean selected = selections.contains(entry);
            if (!selected) {
                adapter.add(new Item(entry, selected));
            }
        }


        boolean enableValue = ConfigManager.getInstance().isMinibarEnable();
        enableSwitch.setChecked(enableValue);
        enableSwitch.setText(enableValue ? R.string.on : R.string.off);
        enableSwitch.setOnCheckedChangeListener(new MinibarCheckedListener(this));
        // RESULT_OK is set unconditionally, so the caller receives it however this screen is left.
        setResult(RESULT_OK);
    }


    @Override
    public boolean itemTouchOnMove(int oldPosition, int newPosition) {
        // Swaps the two positions in the adapter's backing list and redraws every row.
        Collections.swap(adapter.getAdapterItems(), oldPosition, newPosition);
        adapter.notifyAdapterDataSetChanged();
        return false;
    }

    @Override
    public void itemTouchDropped(int position, int newPosition) {
        //not interested
    }

    @Override
    protected void onPause() {
        // Only checked rows are kept, in their on-screen order; each is stored as its type's
        // toString, the same text shown as the row title.
        ArrayList<String> selected = new ArrayList<>();
        for (Item item : adapter.getAdapterItems()) {
            if (item.enabled) {
                selected.add(item.entry.type.toString());
            }
        }

        ConfigManager.getInstance().setMinibarItems(selected);
        super.onPause();
    }

    @Override
    protected void onStop() {
        HomeActivity.minibarManager.refresh();
        super.onStop();
    }

    /**
     * Row model: entry is fixed, while enabled changes when the row's checkbox is toggled and is
     * read back in onPause.
     */
    public static class Item extends AbstractItem<Item, Item.ViewHolder> {

        public final ActionItem entry;
        public boolean enabled;

        public Item(ActionItem entry, boolean enabled) {
            this.entry = entry;
            this.enabled = enabled;
        }

        @Override
        public int getType() {
            // Every row returns the same type value because all rows share one layout.
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_edit_minibar;
        }

        @Override
        public ViewHolder getViewHolder(View v) {
            return new ViewHolder(v);
        }

        /**
         * A new checked listener is set on each bind before the check state, so a recycled
         * checkbox updates this item rather than an earlier one.
         */
        @Override
        public void bindView(ViewHolder holder, List payloads) {
            holder.titleView.setText(entry.type.toString());
            holder.subtitleView.setText(entry.extra);
            holder.iconView.setImageResource(entry.iconRes);

            // The listener is replaced before setChecked, so the programmatic check is reported to
            // this item's listener rather than to a previous item's.
            holder.checkBox.setOnCheckedChangeListener(new MinibarItemCheckedListener(this));
            holder.checkBox.setChecked(this.enabled);

            super.bindView(holder, payloads);
        }

        /**
         * Looks up the four row views once when the holder is created, so binding does not search
         * the layout again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView titleView;
            TextView subtitleView;
            CheckBox checkBox;

            public ViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv);
                subtitleView = view.findViewById(R.id.tv2);
                iconView = view.findViewById(R.id.iv);
                checkBox = view.findViewById(R.id.cb);
            }
        }
    }
}
