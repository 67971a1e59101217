package com.bp.launcher.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An entry of the desktop or the dock: an installed app (its launch intent), one of the
 * launcher's own actions (its number) or a group of apps, at cell _x, _y.
 */
public class Item {

    public enum Type {
        APP,
        ACTION,
        GROUP
    }

    public Type _type;
    /** The action's number, for ACTION items. */
    public int _action;
    public Intent _intent;
    public String _label;
    public int _x;
    public int _y;
    /** The apps of a GROUP item. */
    public List<Item> _items;

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        item._label = app.getLabel();
        // This is an explicit component intent: package and class name the activity, as a
        // home-screen launch would.
        item._intent = new Intent(Intent.ACTION_MAIN);
        item._intent.addCategory(Intent.CATEGORY_LAUNCHER);
        item._intent.setClassName(app.getPackageName(), app.getClassName());
        return item;
    }

    /**
     * _label stays null, and _x and _y stay 0 until placed.
     */
    public static Item newActionItem(int action) {
        Item item = new Item();
        item._type = Type.ACTION;
        item._action = action;
        return item;
    }

    /** A group of two items, in the cell of the first. */
    public static Item newGroupItem(Item first, Item second) {
        Item item = new Item();
        item._type = Type.GROUP;
        // A new ArrayList, not the fixed-size Arrays.asList view, so more items can join the
        // group.
        item._items = new ArrayList<>(Arrays.asList(first, second));
        item._x = first._x;
        item._y = first._y;
        return item;
    }

    public Intent getIntent() {
        return _intent;
    }

    public String getLabel() {
        return _label;
    }
}
