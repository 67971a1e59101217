/*
 * Handles the version check response by reading the code, msg and result envelope and then parsing
 * result as a JSON object.
 */
package com.bp.activity;

import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpResponseHandler {

	VersionCheckCallback(ActMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		Logger.info("content = " + content);
		ResponseModel responseModel = new ResponseModel();
		try {
			JSONObject responseObj = new JSONObject(content);
			responseModel.code = responseObj.getInt("code");
			responseModel.msg = responseObj.getString("msg");
			responseModel.result = responseObj.getString("result");

			// Any missing key or malformed JSON throws JSONException, which is logged, and no
			// dialog appears.
			if (responseModel.success()) {

				JSONObject resultObj = new JSONObject(responseModel.result);
				boolean hasNew = resultObj.getBoolean("hasNew");
				if (hasNew) {
					// The dialog is created only when hasNew is true, and it is moved to the UI
					// thread through runOnUiThread because views must be touched there.
					activity.runOnUiThread(new UpdateDialogTask(this));
				}
			}
		} catch (JSONException e) {
			Logger.logException(e);
		}
	}

	@Override
	public void onFailure() {
		Logger.info("check version error!!!");
	}

	final ActMainActivity activity;
}
