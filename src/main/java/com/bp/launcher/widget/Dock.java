package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bp.applist.ConfigManager;
import com.bp.applist.DropTarget;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;

/**
 * The dock under the desktop: one row of cells, each item in the cell of its _x.
 */
public class Dock extends LinearLayout {
    public Dock(Context context) {
        super(context);
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the row again from the saved dock items. */
    public void update() {
        removeAllViews();
        int columns = ConfigManager.getInstance().getDockColumns();
        // There is one slot per column, so each item keeps its column and empty slots get blank
        // views.
        View[] cells = new View[columns];
        boolean showLabel = ConfigManager.getInstance().isDockShowLabel();
        for (Item item : ServiceLocator.getDataManager().getItems(DropTarget.Dock, 0)) {
            // Items with _x outside the columns, and items of uninstalled apps, are left out. When
            // two items share an _x, the later one takes the cell.
            if (item._x >= 0 && item._x < columns && !AppItemView.isUninstalled(getContext(), item)) {
                cells[item._x] = AppItemView.create(getContext(), item, showLabel, true);
            }
        }
        for (View cell : cells) {
            // With zero width and a weight of 1, the cells share the row equally.
            addView(cell != null ? cell : new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
