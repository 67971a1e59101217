/*
 * Parses the server response for the "more" classify list and refreshes the no-emoji activity's
 * shared classifies list from it. The JSON envelope is read into a ResponseModel. The list is
 * replaced only when success() holds and the result array is non-empty. After that, the adapter is
 * updated if the classify panel is visible, and a native ad load starts when hasTopic is true.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.model.ResponseModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

class NoEmojiMoreDataHandler extends HttpResponseHandler {
    final ActMainActivityNoEmoji activity;

    NoEmojiMoreDataHandler(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("moredata content = " + content);
        ResponseModel responseModel = new ResponseModel();
        // A missing key throws at that point, and the remaining fields keep the values the new
        // ResponseModel started with.
        try {
            JSONObject json = new JSONObject(content);
            responseModel.code = json.getInt("code");
            responseModel.msg = json.getString("msg");
            responseModel.result = json.getString("result");
            responseModel.hastopic = json.getBoolean("hasTopic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            List<ClassifyModel> list = new Gson().fromJson(responseModel.result, new ClassifyListTypeToken(this).getType());
            // A null or empty result leaves the existing classifies untouched instead of clearing
            // them.
            if (list != null && list.size() > 0) {
                this.activity.classifies.clear();
                this.activity.classifies.addAll(list);
                if (this.activity.classifyVisible) {
                    this.activity.classifyAdapter.setData(this.activity.classifies);
                }
                if (responseModel.hastopic) {
                    this.activity.loadMoreNativeAd();
                }
            }
        }
    }

    /**
     * Failures are ignored, and the existing list stays as it was.
     */
    @Override
    public void onFailure() {
    }
}
