/*
 * Forwards a popup window's dismissal to the controller's dismissCallback, doing nothing when no
 * callback is set.
 */
package com.bp.launcher.widget;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener  {
    final AppItemController controller;

    DismissListener(AppItemController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        if (controller.dismissCallback != null) {
            controller.dismissCallback.onDismissed();
        }
    }
}
