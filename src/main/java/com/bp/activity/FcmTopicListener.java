package com.bp.activity;

import androidx.annotation.NonNull;

/**
 * The subscription result is ignored.
 */
class FcmTopicListener implements com.google.android.gms.tasks.c_2<Void> {

	FcmTopicListener(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(@NonNull com.google.android.gms.tasks.g_2<Void> task) {

	}

	final ActSplashActivity activity;
}
