/*
 * Fills the pull-down list from the server. The response envelope goes into a ResponseModel and,
 * on success, the result is parsed into RecommendModel items appended to recommends. If the
 * activity's own native ad has already loaded, it is placed in front of them, and the adapter is
 * refreshed. adRequested is set after a successful response or a failure, so
 * PullDownNativeAdListener can add Google ads from then on.
 */
package com.bp.launcher.activity;

import com.bp.launcher.model.RecommendModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PullDownResponseCallback extends HttpResponseHandler {

    final PullDownActivity activity;

    PullDownResponseCallback(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Logger.info("pull down :" + s);
        ResponseModel response = new ResponseModel();
        try {
            JSONObject object = new JSONObject(s);
            response.code = object.getInt("code");
            response.msg = object.getString("msg");
            response.result = object.getString("result");
        } catch (JSONException e) {
            Logger.error(e);
        }
        if (response.success()) {
            Logger.info("success");
            Gson gson = new Gson();
            Type type = new PullDownListTypeToken(this).getType();
            List<RecommendModel> recommendModels = gson.fromJson(response.result, type);
            if (recommendModels != null && recommendModels.size() > 0) {
                activity.recommends.addAll(recommendModels);
                // This check runs once per response, so this callback does not add an ad that
                // loads later.
                if (activity.nativeAd != null && activity.nativeAd.isAdLoaded()) {
                    RecommendModel model = new RecommendModel();
                    model.isAd = true;
                    model.ad = activity.nativeAd;

                    activity.recommends.add(0, model);
                }
                activity.adapter.notifyDataSetChanged();
            }
            // Set even when the parsed list was empty, but not when success() is false.
            activity.adRequested = true;
        }

    }

    @Override
    public void onFailure() {
        activity.adRequested = true;
    }
}
