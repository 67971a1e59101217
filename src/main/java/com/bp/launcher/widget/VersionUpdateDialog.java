/*
 * Shows a full-screen popup built from the pop_verson layout, with update-now and later buttons.
 * The constructor builds the popup once. show centres it over a parent view and posts a dismiss 15
 * seconds later, and dismiss closes it unless the Activity context is finishing or destroyed. A
 * tap on the content outside the buttons also dismisses it. Errors while building, showing or
 * dismissing are printed, not thrown.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bp.util.Logger;

import bp.hd.flame.animal.live.wallpapers.R;

public class VersionUpdateDialog {
    private PopupWindow popupWindow;
    private View contentView;
    Context context;

    public VersionUpdateDialog(Context context) {
        this.context = context;
        createPopup();
    }

    public void createPopup() {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the popup's MATCH_PARENT size decides the layout.
            contentView = inflater.inflate(R.layout.pop_verson, null,
                    false);
            contentView.findViewById(R.id.tv_update_now).setOnClickListener(new UpdateNowClickListener(this));
            contentView.findViewById(R.id.tv_later).setOnClickListener(new LaterClickListener(this));
            contentView.setOnClickListener(new DialogDismissClickListener(this));
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // A PopupWindow dismisses on outside touches only when it has a background, so an
            // empty BitmapDrawable goes with setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void show(View parentView) {
        try {
            Logger.debug("show loading pop start");
            if (context == null || parentView == null) {
                Logger.debug("show loading pop check params context=" + context + "| parentview=" +
                        parentView);
                return;
            }
            // A popup already showing is not shown again, so no second delayed dismiss is posted.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.debug("show loading pop is showing");
                return;
            }
            // If building failed, popupWindow is null here and the resulting exception is caught
            // below.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            // auto-dismiss after 15 seconds
            parentView.postDelayed(new DialogDismissRunnable(this), 15000L);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // With a finishing or destroyed Activity the popup is left alone; a context that is
            // not an Activity goes straight to dismissal.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
