/*
 * Click handler that closes the emoji share popup it was built with, whichever view was tapped.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.widget.PopEmojiShare;

class PopupDismissClickListener implements View.OnClickListener {

    final PopEmojiShare popup;

    PopupDismissClickListener(PopEmojiShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
