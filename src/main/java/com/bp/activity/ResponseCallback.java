/*
 * Parses a category list response. The JSON envelope's code, msg and result go into a
 * ResponseModel, and on success Gson reads the result as a list of ClassifyModel that replaces the
 * activity's list before the adapter is notified.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback extends HttpResponseHandler {
    final ActClassifyActivity activity;

    ResponseCallback(ActClassifyActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String response) {
        ResponseModel model = new ResponseModel();

        try {
            JSONObject object = new JSONObject(response);
            model.code = object.getInt("code");
            model.msg = object.getString("msg");
            model.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (model.success()) {
            Gson gson = new Gson();
            Type type = (new ClassifyListTypeToken(this)).getType();
            List<ClassifyModel> list = gson.fromJson(model.result, type);
            // A null or empty list keeps the current categories rather than clearing them.
            if (list != null && list.size() > 0) {
                this.activity.classifyModels.clear();
                this.activity.classifyModels.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
            }
        }

    }

    public void onFailure() {
    }
}
