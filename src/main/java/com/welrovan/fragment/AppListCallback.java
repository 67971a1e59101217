/*
 * Receives the app-list reply for an AppFragment and writes the outcome into that fragment's
 * shared state: its apps list, error and empty flags, adapter and pull-to-refresh layout. A reply
 * is parsed as a JSON envelope with code, msg and result. When ResponseModel reports success,
 * result is read by Gson as a list of APPCommModel; otherwise the reply goes through onFailure. On
 * both paths the refresh listener is told loading finished, and a running refresh spinner is
 * stopped.
 */
package com.welrovan.fragment;

import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.APPCommModel;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AppListCallback extends HttpResponseHandler {
    final AppFragment fragment;

    AppListCallback(AppFragment appFragment) {
        this.fragment = appFragment;
    }

    @Override
    public void onFailure() {
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onLoadFinished();
        }
        // The server error replaces only an empty list, so apps already shown stay visible.
        // serverErrorShown lets a tap on the error view retry.
        if (this.fragment.apps.size() == 0) {
            this.fragment.serverErrorShown = true;
            if (this.fragment.errorView != null) {
                this.fragment.errorView.setVisibility(View.VISIBLE);
                this.fragment.errorView.setText(R.string.error_server);
            }
        }
        if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isRefreshing()) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String str) {
        Logger.info("app list :" + str);
        // A JSONException is only printed, and the model keeps whatever fields were set before it;
        // success() then decides the branch below.
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jSONObject = new JSONObject(str);
            responseModel.code = jSONObject.getInt("code");
            responseModel.msg = jSONObject.getString("msg");
            responseModel.result = jSONObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            Logger.info("success");
            Gson gson = new Gson();
            Type type = new AppListTypeToken(this).getType();
            List<APPCommModel> list = gson.fromJson(responseModel.result, type);
            // An empty or missing list sets emptyResult and shows the notification text only when
            // no apps were loaded before, so earlier apps are kept.
            if (list == null || list.size() == 0) {
                if (this.fragment.apps.size() == 0) {
                    this.fragment.emptyResult = true;
                    if (this.fragment.notificationView != null) {
                        this.fragment.notificationView.setVisibility(View.VISIBLE);
                        this.fragment.notificationView.setText(R.string.tv_app_notification);
                    }
                }
            } else {
                // A non-empty reply replaces the whole list rather than appending, so a repeated
                // load doesn't duplicate items.
                this.fragment.apps.clear();
                this.fragment.apps.addAll(list);
                this.fragment.errorShown = false;
                Logger.info(" size :" + this.fragment.apps.size());
            }
            if (this.fragment.refreshListener != null) {
                this.fragment.refreshListener.onLoadFinished();
            }
            if (this.fragment.appAdapter != null) {
                this.fragment.appAdapter.notifyDataSetChanged();
            }
            if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isRefreshing()) {
                this.fragment.swipeLayout.setRefreshing(false);
            }
        } else {
            // An unreadable reply or an error code is handled as a failure.
            onFailure();
        }
    }
}
