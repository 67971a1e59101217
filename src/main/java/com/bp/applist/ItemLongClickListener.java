/*
 * Long-press handler that holds the item, its source and the drag callback. If the desktop is
 * locked it returns false and the press is not consumed. Otherwise it may vibrate, starts the drag
 * through DragHelper and returns true.
 */
package com.bp.applist;

import android.view.View;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.DragCallback;

/**
 * Starts a drag on long press unless the settings report the layout as locked.
 */
final class ItemLongClickListener implements View.OnLongClickListener {

	final Item item;
	final ItemSource source;
	final DragCallback callback;

	ItemLongClickListener(Item item, ItemSource itemSource, DragCallback dragCallback) {
		this.item = item;
		this.source = itemSource;
		this.callback = dragCallback;
	}

	@Override
	public boolean onLongClick(View v) {

		if (ServiceLocator.getConfigManager().isDesktopLock()) {
			return false;
		}
		//震动反馈
		if (ServiceLocator.getConfigManager().isGestureFeedback()) {
			DensityUtil.vibrate(v);
		}

		DragHelper.startDrag(v, item, source, callback);

		return true;
	}

}
