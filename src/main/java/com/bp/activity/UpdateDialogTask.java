/*
 * Shows a VersionUpdateDialog over the main activity's wallpaper root view. VersionCheckCallback
 * posts it with runOnUiThread.
 */
package com.bp.activity;

import com.bp.launcher.widget.VersionUpdateDialog;

class UpdateDialogTask implements Runnable {

	UpdateDialogTask(VersionCheckCallback handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		VersionUpdateDialog dialog = new VersionUpdateDialog(handler.activity);
		dialog.show(handler.activity.getWallpaperRootView());
	}

	final VersionCheckCallback handler;
}
