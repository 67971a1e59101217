/*
 * Fills a grid with views for a group's items, shows the card, and fades it out on dismiss.
 * onFinishInflate finds the card and the grid by id, so showPopup may only run after inflation;
 * each call rebuilds the grid. popupShowing gates dismissPopup. The end of the fade goes to a
 * GroupPopupAnimatorListener built with this view, and a GroupPopupDismissListener is kept with
 * the anchor.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.GroupIconDrawable;

import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The popup of a group item: its items in a card over the home screen; a tap on one launches it,
 * a tap beside the card closes it.
 */
public class GroupPopupView extends FrameLayout {
    View popupCard;
    GridLayout cellContainer;
    boolean popupShowing;
    PopupWindow.OnDismissListener dismissListener;

    public GroupPopupView(Context context) {
        super(context);
    }

    public GroupPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        popupCard = findViewById(R.id.group_popup_card);
        cellContainer = findViewById(R.id.group_popup_cells);
    }

    public void showPopup(List<Item> items, View anchor) {
        // The cells of the group shown last are removed first.
        cellContainer.removeAllViews();
        for (Item item : items) {
            AppItemView view = AppItemView.create(getContext(), item, true, false);
            // This replaces the listener that create() set, so a tap goes through the group's
            // listener, which knows the anchor.
            view.setOnClickListener(new GroupItemClickListener(this, anchor, item));
            // Dragging is turned off inside the popup.
            view.setOnLongClickListener(null);
            // Each cell is at least as wide as the group's icon on the desktop.
            view.setMinimumWidth(anchor.getWidth());
            cellContainer.addView(view);
        }
        // The anchor must be an AppItemView for this cast; the icon expands only when it is a
        // group drawable.
        if (((AppItemView) anchor).getIcon() instanceof GroupIconDrawable) {
            ((GroupIconDrawable) ((AppItemView) anchor).getIcon()).expand();
        }
        dismissListener = new GroupPopupDismissListener(this, anchor);
        // The card's alpha is reset to 1, since the last dismissPopup faded it to 0.
        popupCard.setAlpha(1f);
        popupCard.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        popupShowing = true;
    }

    public void dismissPopup() {
        if (!popupShowing) {
            return;
        }
        // popupShowing is not changed here, so a second call during the fade starts the animation
        // again.
        popupCard.animate().alpha(0f).setDuration(150).setListener(new GroupPopupAnimatorListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismissPopup();
        }
        // Every touch is consumed, so none reaches the home screen underneath; only the finger
        // lifting closes the popup.
        return true;
    }
}
