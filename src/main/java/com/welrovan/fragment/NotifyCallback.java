/*
 * Handles the HTTP reply that lists apps for a NotifyFragment. It reads code, msg and result from
 * the JSON body. When the response is a success, it parses result into a NotifyModel, stores its
 * app list on the fragment, and rebuilds previewPaths from the apps' non-empty larPrePath values.
 * It then tells the adapter to redraw. A failure is only logged.
 */
package com.welrovan.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.bp.model.ResponseModel;
import com.bp.model.APPCommModel;
import com.bp.model.NotifyModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONObject;

class NotifyCallback extends HttpResponseHandler {
    final NotifyFragment fragment;

    NotifyCallback(NotifyFragment notifyFragment) {
        this.fragment = notifyFragment;
    }

    @Override
    public void onFailure() {
        Log.i("bpset", "fail ----");
    }

    @Override
    public void onSuccess(String str) {
        Log.i(this.fragment.TAG, str);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jSONObject = new JSONObject(str);
            responseModel.code = jSONObject.getInt("code");
            responseModel.msg = jSONObject.getString("msg");
            responseModel.result = jSONObject.getString("result");
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (responseModel.success()) {
            try {
                Gson gson = new Gson();
                // The type comes from NotifyModelTypeToken.
                NotifyModel notifyModel = gson.fromJson(responseModel.result, new NotifyModelTypeToken(this).getType());
                if (notifyModel == null) {
                    return;
                }
                // appList is replaced even when null or empty. previewPaths is cleared only for a
                // non-empty list, so earlier paths remain otherwise.
                this.fragment.appList = notifyModel.app;
                if (!(this.fragment.appList == null || this.fragment.appList.size() <= 0)) {
                    this.fragment.previewPaths.clear();
                    for (APPCommModel aPPCommModel : this.fragment.appList) {
                        if (!(aPPCommModel == null || TextUtils.isEmpty(aPPCommModel.larPrePath))) {
                            this.fragment.previewPaths.add(aPPCommModel.larPrePath);
                        }
                    }
                }
                // The adapter is notified whenever a model was parsed, including when the app list
                // is empty.
                this.fragment.adapter.notifyDataSetChanged();
                if (this.fragment.previewPaths != null) {
                    this.fragment.previewPaths.size();
                }
            } catch (Exception e2) {
                Logger.logException(e2);
            }
        }
    }
}
