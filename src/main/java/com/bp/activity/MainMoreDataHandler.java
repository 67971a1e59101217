/*
 * Parses the server response for the "more" classify list and refreshes the main activity's shared
 * classifies list from it. The JSON envelope is read field by field into a ResponseModel. The list
 * is replaced only when success() holds and the result array is non-empty. After that, the adapter
 * gets the new data if the classify panel is visible, and a native ad load starts when hasTopic is
 * true.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MainMoreDataHandler extends HttpResponseHandler {
    final ActMainActivity activity;

    MainMoreDataHandler(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("moredata content = " + content);
        ResponseModel responseModel = new ResponseModel();
        // If a key is missing, the JSONException stops parsing there, and the fields after it keep
        // whatever the new ResponseModel held.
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
            List<ClassifyModel> list = new Gson().fromJson(responseModel.result, new MainClassifyListTypeToken(this).getType());
            // A null or empty list leaves the current classifies untouched instead of clearing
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
