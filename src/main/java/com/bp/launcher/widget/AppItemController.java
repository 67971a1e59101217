/*
 * Shows a full-screen popup from the layout pop_desktop_guide over the activity's window, and
 * closes it on request. show() builds a new popup each time it is called, so dismiss() has
 * something to close only after show() has run. The click and dismiss listeners are each built
 * with this controller. The callback stored here sits in a package-visible field, so code in this
 * package can read it.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The first-start hint over the desktop (long press an item to edit it); a tap closes it for good.
 */
public class AppItemController {
    private final Activity activity;
    private PopupWindow popupWindow;
    DismissCallback dismissCallback;

    public AppItemController(Activity activity) {
        this.activity = activity;
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public void show() {
        // With no parent passed, the root's own layout params are not applied; the popup's
        // MATCH_PARENT size decides the view's size instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_desktop_guide, null, false);
        view.setOnClickListener(new ClickDismissListener(this));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background lets the window underneath show wherever the inflated layout
        // draws nothing.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new DismissListener(this));
        // The decor view supplies the window token; gravity CENTER with zero offsets places the
        // full-screen popup over the whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Calling this before show() or after the popup has closed does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
