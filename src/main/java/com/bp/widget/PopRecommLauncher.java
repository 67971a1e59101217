/*
 * Shows a full-screen, focusable pop-up from the w_pop_recomm_launcher layout, centred on the
 * anchor's window. A call made while it is already showing does nothing. The go button closes it
 * and calls onGoLauncher, and the close button only closes it. Every way it closes calls
 * onDismiss.
 */
package com.bp.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The pop-up shown after a wallpaper was applied that offers the app's launcher.
 */
public class PopRecommLauncher {
    private final Activity activity;
    private LauncherRecommPopListener listener;
    /**
     * Kept between calls, so showPopWindow can tell whether the last pop-up is still on screen.
     */
    private PopupWindow popupWindow;

    public PopRecommLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LauncherRecommPopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, String pkgName) {
        // Stops a second tap from stacking another pop-up over the first.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.w_pop_recomm_launcher, null);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        content.findViewById(R.id.bt_go_launcher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, so the listener hears onDismiss
                // before onGoLauncher.
                popupWindow.dismiss();
                listener.onGoLauncher();
            }
        });
        content.findViewById(R.id.iv_launcher_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reached for every close, including after the go button.
                listener.onDismiss();
            }
        });
        // pkgName is passed in but not read anywhere in this method.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface LauncherRecommPopListener {
        void onGoLauncher();

        void onDismiss();
    }
}
