/*
 * Delayed task that dismisses the emoji popup; EmojiPopup.show posts it as a 15 second timeout.
 */
package com.bp.launcher.widget;

class EmojiAutoDismissRunnable implements Runnable {

    final EmojiPopup popup;

    EmojiAutoDismissRunnable(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }

}
