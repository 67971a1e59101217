/*
 * Loads the lucky box recommendation. The response envelope is read into a ResponseModel and, on
 * success, its result is parsed as a list of RecommendModel. Only the first entry is used, and
 * only when it has a package name. It is stored as the activity's recommend, and dataLoadable is
 * cleared. Failures are logged and leave the activity unchanged.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;

import com.bp.launcher.model.RecommendModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyBoxResponseCallback extends HttpResponseHandler {

    final LuckyBoxActivity activity;

    LuckyBoxResponseCallback(LuckyBoxActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.info("luckybox -->" + result);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject object = new JSONObject(result);
            responseModel.code = object.getInt("code");
            responseModel.msg = object.getString("msg");
            // A JSON error stops the copy at the failing field and leaves the rest at their
            // defaults.
            responseModel.result = object.getString("result");
        } catch (JSONException e) {
            Logger.error(e);
        }
        if (responseModel.success()) {
            Logger.info("success");
            Gson gson = new Gson();
            Type type = new RecommendListTypeToken(this).getType();
            List<RecommendModel> recommendModels = gson.fromJson(responseModel.result, type);
            if (recommendModels != null && recommendModels.size() > 0) {
                RecommendModel model = recommendModels.get(0);
                // A null first entry or one with an empty package name is ignored, so recommend
                // and dataLoadable keep their previous values.
                if (model != null && !TextUtils.isEmpty(model.pkgName)) {
                    Logger.debug("luckybox --> " + model.pkgName);
                    activity.recommend = model;
                    activity.dataLoadable = false;
                }
            }
        }
    }

    @Override
    public void onFailure() {
        Logger.info("luckybox --> load data fail");
    }
}
