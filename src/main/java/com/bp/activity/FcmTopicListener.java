/*
 * Completion listener for the topic subscription that starts in the splash. The result of the
 * subscription is not inspected.
 */
package com.bp.activity;

import androidx.annotation.NonNull;

class FcmTopicListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

	FcmTopicListener(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {

	}

	final ActSplashActivity activity;
}
