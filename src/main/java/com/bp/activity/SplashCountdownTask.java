/*
 * One countdown tick for the splash. It lowers countdown while it is above 1, ends the splash at 1
 * and otherwise reposts itself one second later.
 */
package com.bp.activity;

import com.bp.util.Logger;

class SplashCountdownTask implements Runnable {

	SplashCountdownTask(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starting from 3, the first tick leaves 2 and reposts, and the second tick leaves 1 and
		// calls skipToMain.
		if (activity.countdown > 1) {
			activity.countdown--;
		}

		if (activity.countdown == 1) {
			Logger.info("splash countdown time is over , go to Home");
			activity.skipToMain();
		} else {
			activity.handler.postDelayed(this, 1000);
		}
	}

	final ActSplashActivity activity;
}
