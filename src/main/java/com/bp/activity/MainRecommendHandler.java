/*
 * Loads the exit-recommend list for the main activity. The response envelope is parsed into a
 * ResponseModel. On success, Gson deserializes the result string into the activity's recommList.
 * For the list's first entry, two bitmap loads start: iconPath feeds recommFirstBitmap through
 * MainRecomIconCallback, and recomPath feeds recommSecondBitmap through MainRecomRecomCallback.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.image.BitmapLoader;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MainRecommendHandler extends HttpResponseHandler {
    final ActMainActivity activity;

    MainRecommendHandler(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("Exit Recommend result:" + content);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject json = new JSONObject(content);
            responseModel.code = json.getInt("code");
            responseModel.msg = json.getString("msg");
            responseModel.result = json.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When success() is false, recommList keeps its previous value and no bitmaps are
        // requested.
        if (responseModel.success()) {
            Logger.debug("Exit Recommend result: result = " + responseModel.result);
            this.activity.recommList = new Gson().fromJson(responseModel.result, new MainRecommendListTypeToken(this).getType());
            // Only entry 0 is used. The two loads are independent, so either bitmap field may be
            // set before the other.
            if (this.activity.recommList != null && !this.activity.recommList.isEmpty()) {
                BitmapLoader.load(BpApplication.getAppContext(), this.activity.recommList.get(0).iconPath, new MainRecomIconCallback(this));
                BitmapLoader.load(BpApplication.getAppContext(), this.activity.recommList.get(0).recomPath, new MainRecomRecomCallback(this));
            }
        }
    }

    @Override
    public void onFailure() {
        Logger.error("load recommend data error");
    }
}
