/*
 * Reads the version-check response for the no-emoji activity. If the envelope succeeds and its
 * result object has hasNew set to true, it posts UpdateDialogRunnable to the UI thread to show the
 * update dialog.
 */
package com.bp.activity;

import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class NoEmojiVersionCheckHandler extends HttpResponseHandler {
    final ActMainActivityNoEmoji activity;

    NoEmojiVersionCheckHandler(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("content = " + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject json = new JSONObject(content);
            responseModel.code = json.getInt("code");
            responseModel.msg = json.getString("msg");
            responseModel.result = json.getString("result");
            // result is itself a JSON string that is parsed a second time. A missing hasNew key
            // throws, the exception is logged, and no dialog appears.
            if (responseModel.success() && new JSONObject(responseModel.result).getBoolean("hasNew")) {
                this.activity.runOnUiThread(new UpdateDialogRunnable(this));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure() {
        Logger.debug("check version error!!!");
    }
}
