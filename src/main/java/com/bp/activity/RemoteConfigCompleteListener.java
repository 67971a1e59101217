/*
 * Runs when the remote config fetch completes, and logs how many milliseconds passed since
 * startTime.
 */
package com.bp.activity;

import androidx.annotation.NonNull;

import com.bp.util.Logger;

class RemoteConfigCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {

	RemoteConfigCompleteListener(ActSplashActivity activity, long startTime) {
		this.activity = activity;
		this.startTime = startTime;
	}

	@Override
	public void onComplete(@NonNull com.google.android.gms.tasks.Task task) {
		Logger.debug("read_remote_config_time :" + (System.currentTimeMillis() - startTime));
		// Values are applied only on success, so a failed fetch keeps the preferences stored
		// earlier.
		if (task.isSuccessful()) {
			activity.applyRemoteConfig();
		}
		Logger.debug("--------- remote config end------------");
	}

	final ActSplashActivity activity;
	final long startTime;
}
