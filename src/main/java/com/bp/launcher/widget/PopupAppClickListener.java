/*
 * Icon tap in the app popup strip: it launches the app with no source view, then dismisses
 * whichever window the popup holds at that moment.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;

class PopupAppClickListener implements View.OnClickListener {

    final AppPopupWindow popup;

    final App app;

    PopupAppClickListener(AppPopupWindow popup, App app) {
        this.popup = popup;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.startApp(view.getContext(), app, null);
        popup.popupWindow.dismiss();
    }
}
