/*
 * Builds a full-screen, focusable pop-up from the w_pop_mark layout and shows it centred on the
 * anchor's window. "Rate" opens the store page for pkgName through AppUtils.openAppPage and closes
 * the pop-up; "later" only closes it. The listener is read when each event happens, so one set
 * after showPopWindow still hears onDismiss.
 */
package com.bp.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.callback.PopDismissCallback;
import com.bp.util.AppUtils;

/**
 * The rating pop-up: "rate" opens the app's store page, "later" closes it.
 */
public class PopMark {
    private final Activity activity;
    private PopDismissCallback listener;

    public PopMark(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PopDismissCallback listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, final String pkgName) {
        View content = LayoutInflater.from(activity).inflate(R.layout.w_pop_mark, null);
        // Being focusable lets the pop-up take key events, so the back key also closes it.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        content.findViewById(R.id.bt_mark_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page opens first, then the pop-up closes, which calls the dismiss
                // listener.
                AppUtils.openAppPage(activity, pkgName);
                popupWindow.dismiss();
            }
        });
        content.findViewById(R.id.bt_mark_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Runs for every way the pop-up closes, whether from either button or the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // onShown comes only after showAtLocation has returned.
        if (listener != null) {
            listener.onShown();
        }
    }
}
