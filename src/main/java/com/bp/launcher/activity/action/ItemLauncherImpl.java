/*
 * Item actions that each open a ViewUtils dialog: an index picker, a label editor seeded with the
 * item's current label, and an options menu for the item.
 */
package com.bp.launcher.activity.action;

import android.content.Context;

import com.bp.launcher.callback.IndexCallback;
import com.bp.launcher.callback.StringCallback;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.ViewUtils;

public class ItemLauncherImpl implements ServiceLocator.ItemLauncher {
    @Override
    public void openWithIndex(final Context context, IndexCallback callback) {
        ViewUtils.openIndex(context, new OpenIndexCallback(this, callback));
    }

    @Override
    public void launchItemWithCallback(final Context context, final Item item, final StringCallback callback) {
        // The caller's callback is passed on wrapped in an EditItemCallback together with this
        // launcher.
        ViewUtils.showEditDialog("Edit Item", item.getLabel(), context,
                new EditItemCallback(this, callback));
    }

    @Override
    public void launchItem(Context context, Item item) {
        ViewUtils.showItemOptions(context, item);
    }
}
