/*
 * When a group popup window closes, this resets the anchor's group icon. The anchor must be an
 * AppItemView whose icon, when present, is a GroupIconDrawable, or the casts throw.
 */
package com.bp.launcher.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.bp.launcher.viewutils.GroupIconDrawable;

class GroupPopupDismissListener implements PopupWindow.OnDismissListener {

    final GroupPopupView popup;

    final View anchor;

    GroupPopupDismissListener(GroupPopupView popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        if (((AppItemView) anchor).getIcon() != null) {
            ((GroupIconDrawable) ((AppItemView) anchor).getIcon()).reset();
        }
    }
}
