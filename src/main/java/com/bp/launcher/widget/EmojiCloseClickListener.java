/*
 * Close button inside the emoji popup; it dismisses the popup, subject to the popup's own check on
 * the activity's state.
 */
package com.bp.launcher.widget;

import android.view.View;

class EmojiCloseClickListener implements View.OnClickListener {

    final EmojiPopup popup;

    EmojiCloseClickListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }


}
