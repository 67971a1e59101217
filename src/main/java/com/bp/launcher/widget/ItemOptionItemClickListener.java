/*
 * Handles a tap on one entry of an item's option menu. The entry's identifier picks the action
 * applied to the item currently being dragged. The menu collapses afterwards in every case.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.option.ItemOptionHandler;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.PopupIconLabelItem;

class ItemOptionItemClickListener implements com.mikepenz.fastadapter.listeners.OnClickListener<PopupIconLabelItem> {

    final ItemOptionView itemOption;

    final HomeActivity activity;

    ItemOptionItemClickListener(ItemOptionView itemOption, HomeActivity activity) {
        this.itemOption = itemOption;
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v, com.mikepenz.fastadapter.IAdapter<PopupIconLabelItem> adapter, PopupIconLabelItem item, int position) {
        // Without a drag item no action runs, but the menu still collapses.
        Item dragItem = itemOption.getDragItem();
        if (dragItem != null) {
            // Identifier 83 uninstalls, 84 removes, 85 passes the item to a new ItemOptionHandler
            // and 86 shows info; any other identifier does nothing. The long identifier is
            // narrowed to int.
            switch ((int) item.getIdentifier()) {
                case 83:
                    activity.onUninstallItem(dragItem);
                    break;
                case 84:
                    activity.onRemoveItem(dragItem);
                    break;
                case 85:
                    new ItemOptionHandler(activity).handle(dragItem);
                    break;
                case 86:
                    activity.onInfoItem(dragItem);
                    break;
                default:
                    break;
            }
        }
        itemOption.collapse();
        // Returning true marks the click as consumed.
        return true;
    }
}
