/*
 * Reloads the native scene from a resource directory, on whatever thread this runnable is posted
 * to.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;

class ReloadSceneTask implements Runnable {

	ReloadSceneTask(ActMainActivityNoEmoji activity, String resDir) {
		this.activity = activity;
		this.resDir = resDir;
	}

	@Override
	public void run() {
		// The scene path is resDir plus "/lwp/", the same form that NextWallpaperRunner compares
		// with currentShowPath.
		NativeCallbackCenter.onReloadSceneByResDir(activity, resDir + File.separator + "lwp" + File.separator, true, activity);
	}

	final ActMainActivityNoEmoji activity;
	final String resDir;
}
