/*
 * Shows a fixed label and icon resource in one popup row, bound by FastAdapter into the row
 * layout's TextView.
 */
package com.bp.launcher.viewutils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * One row of an item's option popup: an icon and a label, told apart by its identifier.
 */
public class PopupIconLabelItem extends AbstractItem<PopupIconLabelItem, RecyclerView.ViewHolder> {
    private final int iconRes;
    private final int labelRes;

    /**
     * Takes the label first, then the icon; swapping them would pass a drawable id where a string
     * id is read.
     */
    public PopupIconLabelItem(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public int getType() {
        return R.id.item_popup_icon_label;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_popup_icon_label;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        TextView view = (TextView) holder.itemView;
        view.setText(labelRes);
        // The icon goes to the left of the text at its own size; 0 leaves the other three sides
        // without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
