/*
 * When the app popup's window reports a dismissal, this calls dismiss on that popup's window
 * again.
 */
package com.bp.launcher.widget;

import android.widget.PopupWindow;

class AppPopupDismissListener implements PopupWindow.OnDismissListener {

    final AppPopupWindow popup;

    AppPopupDismissListener(AppPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupWindow.dismiss();
    }
}
