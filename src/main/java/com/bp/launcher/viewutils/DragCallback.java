package com.bp.launcher.viewutils;

import android.view.View;

import com.bp.launcher.model.Item;

/**
 * Told when a drag of an item starts.
 */
public interface DragCallback {
    /**
     * Called once as each drag begins, with the item and its view.
     */
    void onStartDrag(Item item, View view);
}
