package com.bp.launcher.widget;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final EmojiSharePopup popup;

    PopupDismissClickListener(EmojiSharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the window is null.
        if (popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
    }

}
