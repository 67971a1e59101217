/*
 * Starts a drag of a launcher item. It snapshots the pressed view into the shared static bitmap,
 * passes the item and its source to the home activity's drag controller when that activity exists,
 * and then tells the optional callback. Listeners made by createLongClickListener call startDrag,
 * so each drag overwrites the previous bitmap.
 */
package com.bp.applist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.DragCallback;
import com.bp.launcher.widget.AppItemView;

public final class DragHelper {

	public static Bitmap dragBitmap;

	public static void startDrag(View target, Item item, ItemSource source, DragCallback callback) {

		dragBitmap = captureView(target);

		if (BpApplication.getHomeActivity() != null) {
			BpApplication.getHomeActivity().getDragController().startDrag(target, item, source);
		}

		if (callback != null) {
			callback.onStartDrag(item, target);
		}
	}

	public static View.OnLongClickListener createLongClickListener(Item item, ItemSource itemSource, DragCallback dragCallback) {
		return new ItemLongClickListener(item, itemSource, dragCallback);
	}

	private static Bitmap captureView(View target) {

		// Bitmap.createBitmap throws when width or height is zero, so the target must already have
		// been measured and laid out.
		Bitmap b = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		String label = null;

		if (target instanceof AppItemView) {
			AppItemView appItem = (AppItemView) target;
			label = appItem.getLabel();
			// A single space blanks the label so the snapshot shows the icon alone; the saved text
			// is put back right after drawing.
			appItem.setLabel(" ");
		}

		target.layout(0, 0, target.getWidth(), target.getHeight());
		target.draw(c);

		if (target instanceof AppItemView) {
			((AppItemView) target).setLabel(label);
		}

		// Asks the parent to lay out again, since the forced layout above placed the view at the
		// origin.
		target.getParent().requestLayout();

		return b;
	}

}
