/*
 * Skip text click handler that calls skipToMain, which also cancels the pending countdown tick.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.Logger;

class SplashClickListener implements View.OnClickListener {

	SplashClickListener(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.info("splash click , go to Home");
		activity.skipToMain();
	}

	final ActSplashActivity activity;
}
