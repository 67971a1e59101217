/*
 * Builds a VersionUpdateDialog for the no-emoji activity and shows it, passing the wallpaper root
 * view. NoEmojiVersionCheckHandler posts this to the UI thread.
 */
package com.bp.activity;

import com.bp.launcher.widget.VersionUpdateDialog;

class UpdateDialogRunnable implements Runnable {
    final NoEmojiVersionCheckHandler handler;

    UpdateDialogRunnable(NoEmojiVersionCheckHandler noEmojiVersionCheckHandler) {
        this.handler = noEmojiVersionCheckHandler;
    }

    @Override
    public void run() {
        new VersionUpdateDialog(this.handler.activity).show(this.handler.activity.getWallpaperRootView());
    }
}
