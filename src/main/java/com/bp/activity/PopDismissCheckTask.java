/*
 * Shows the mark popup only when more time than the unlock duration has passed since it was last
 * dismissed.
 */
package com.bp.activity;

import com.bp.util.PrefsUtil;

class PopDismissCheckTask implements Runnable {

	PopDismissCheckTask(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long dismissTime = PrefsUtil.getLong(activity, "POP_MARK_DISMISSTIME", 0L);
		// With no stored dismiss time the default is 0, so the difference is the full current time
		// and the popup shows.
		if (System.currentTimeMillis() - dismissTime > activity.getUnlockDurationMillis()) {
			activity.showMarkPopup();
		}
	}

	final ActMainActivity activity;
}
