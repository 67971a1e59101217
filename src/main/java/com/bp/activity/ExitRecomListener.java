/*
 * Listener for the exit recommendation dialog. Cancel finishes the main activity.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.widget.ExitRecomDialog;

class ExitRecomListener implements ExitRecomDialog.PopListener {

	ExitRecomListener(ActMainActivity activity, RecommdModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onCancelClick() {
		activity.finish();
	}

	@Override
	public void onDownloadClick() {
		// Download logs a click and opens the recommended package's app page only when a model was
		// given. With a null model the click does nothing, and the activity stays open.
		if (model != null) {
			Analytics.logEvent("LWP_MainPage", "ExitRecomClick", activity.getPackageName(), 0L);
			AppUtils.openAppPage(activity, model.pkgName);
		}
	}

	final ActMainActivity activity;
	final RecommdModel model;
}
