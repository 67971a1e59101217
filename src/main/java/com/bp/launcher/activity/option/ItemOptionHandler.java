/*
 * Asks for a new label through the item launcher's string callback. It then removes the item from
 * the data manager, relabels it and adds it back, and redraws the workspace and the dock.
 */
package com.bp.launcher.activity.option;

import com.bp.applist.DropTarget;
import com.bp.core.data.DataManager;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.callback.StringCallback;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;

/**
 * The "edit" option of a desktop item: asks for a new label and keeps it.
 */
public class ItemOptionHandler {
    private final HomeActivity activity;

    public ItemOptionHandler(HomeActivity activity) {
        this.activity = activity;
    }

    public void handle(final Item item) {
        ServiceLocator.getDefault().provideItemLauncher().launchItemWithCallback(activity, item, new StringCallback() {
            @Override
            public void onString(String label) {
                DataManager data = ServiceLocator.getDataManager();
                // Dock membership is checked on dock page 0 before removal. A dock item goes back
                // to the dock; any other item lands on the workspace page now shown, which may not
                // be its former page.
                boolean inDock = data.getItems(DropTarget.Dock, 0).contains(item);
                data.removeItem(item);
                item._label = label;
                data.addItem(item, inDock ? 0 : activity.getWorkspace().getCurrentItem(), inDock ? DropTarget.Dock : DropTarget.Desktop);
                activity.getWorkspace().reloadIcons();
                activity.getDock().update();
            }
        });
    }
}
