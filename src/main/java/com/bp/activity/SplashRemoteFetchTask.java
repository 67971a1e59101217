/*
 * Calls requestRemoteConfig when run; the splash hands it to the thread pool so the fetch setup
 * stays off the UI thread.
 */
package com.bp.activity;

class SplashRemoteFetchTask implements Runnable {

	SplashRemoteFetchTask(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestRemoteConfig();
	}

	final ActSplashActivity activity;
}
