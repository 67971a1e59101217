/*
 * Full-screen emoji prompt that offers to make this app the default launcher. The constructor
 * builds the window once. The show method centers it over a parent view, schedules an automatic
 * dismiss after 15 seconds and notifies the state listener. The dismiss method closes it unless
 * the activity is finishing or destroyed. The listener gets onShow from show and onDismiss through
 * the window's dismiss listener.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.activity.HomeActivity;
import com.bp.listener.PopupStateListener;
import com.bp.util.Logger;

public class EmojiPopup {

    /**
     * This stays null if createPopup failed; dismiss then does nothing, and the exception thrown
     * in show is caught and printed there.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * The listener is optional, and it is read only when the popup shows or is dismissed, so it
     * can be set after construction.
     */
    PopupStateListener listener;
    HomeActivity activity;

    public EmojiPopup(HomeActivity activity) {
        this.activity = activity;
        createPopup();
    }

    public void setListener(PopupStateListener listener) {
        this.listener = listener;
    }

    /**
     * create popup
     */
    public void createPopup() {
        // Errors are caught as well as exceptions, so a failed inflate leaves the popup unbuilt
        // instead of crashing the activity.
        try {
            popupView = LayoutInflater.from(activity).inflate(R.layout.pop_emoji, null, false);
            popupView.findViewById(R.id.tv_pop_emoji_set).setOnClickListener(new EmojiStoreClickListener(this));
            popupView.findViewById(R.id.pop_emoji_close).setOnClickListener(new EmojiCloseClickListener(this));
            TextView descTv = popupView.findViewById(R.id.tv_text);
            // The text resource is a format string filled in with the app name.
            descTv.setText(String.format(activity.getString(R.string.emoji_set_launcher), activity.getString(org.cocos2dx.lib.R.string.app_name)));
            // The window fills the screen in both directions.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOnDismissListener(new EmojiPopupDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

    }

    public void show(View parentView) {
        try {
            Logger.debug("show emoji pop start");
            if (activity == null || parentView == null) {
                Logger.debug("show emoji pop check params context=" + activity + "| parentview=" + parentView);
                return;
            }
            // A second show call while the popup is visible returns here, before the timer, so no
            // extra timeout is scheduled.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.debug("show emoji pop is showing");
                return;
            }
            // This 15000 ms timer is not cancelled when the user closes the popup first, so its
            // later dismiss call still runs.
            parentView.postDelayed(new EmojiAutoDismissRunnable(this), 15000L);
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            if (listener != null) {
                listener.onShow();
            }
            Logger.info("show emoji pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // No window call is made against an activity that is finishing or already destroyed.
            if (activity != null && activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
