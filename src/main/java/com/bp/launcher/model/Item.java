package com.bp.launcher.model;

import android.content.Intent;

/**
 * An entry of the desktop or the dock: an installed app (its launch intent) or one of the
 * launcher's own actions (its number), at cell _x, _y.
 */
public class Item {

    public enum Type {
        APP,
        ACTION
    }

    public Type _type;
    /** The action's number, for ACTION items. */
    public int _action;
    public Intent _intent;
    public String _label;
    public int _x;
    public int _y;

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        item._label = app.getLabel();
        item._intent = new Intent(Intent.ACTION_MAIN);
        item._intent.addCategory(Intent.CATEGORY_LAUNCHER);
        item._intent.setClassName(app.getPackageName(), app.getClassName());
        return item;
    }

    public static Item newActionItem(int action) {
        Item item = new Item();
        item._type = Type.ACTION;
        item._action = action;
        return item;
    }

    public Intent getIntent() {
        return _intent;
    }

    public String getLabel() {
        return _label;
    }
}
