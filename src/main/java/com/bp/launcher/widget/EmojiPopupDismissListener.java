/*
 * Forwards every dismissal of the emoji popup's window to the popup's state listener, if one is
 * set.
 */
package com.bp.launcher.widget;

import android.widget.PopupWindow;

class EmojiPopupDismissListener implements PopupWindow.OnDismissListener {

    final EmojiPopup popup;

    EmojiPopupDismissListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.listener != null) {
            popup.listener.onDismiss();
        }
    }
}
