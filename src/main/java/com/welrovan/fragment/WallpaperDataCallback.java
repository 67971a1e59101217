/*
 * Handles the wallpaper list reply for WallpaperFragment. onSuccess parses the code, msg and
 * result envelope and logs any JSON error through Logger. When res.success() holds, it reads
 * result as a list of WallpaperModel, using Gson and WallpaperModelListToken. A non-empty list
 * replaces the fragment's wallpapers and clears noData. An empty list shows the error in emptyView
 * only when nothing is on screen. The success path also refreshes the adapter, and both it and
 * onFailure end the load listener and stop the swipe spinner.
 */
package com.welrovan.fragment;

import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperDataCallback extends HttpResponseHandler {

    final WallpaperFragment fragment;

    WallpaperDataCallback(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug(" res list :" + response);
        ResponseModel res = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            res.code = jsonObject.getInt("code");
            res.msg = jsonObject.getString("msg");
            res.result = jsonObject.getString("result");
        } catch (JSONException e) {
            Logger.error(e);
        }
        if (res.success()) {
            Logger.debug("success");
            Gson gson = new Gson();
            Type type = new WallpaperModelListToken(this).getType();
            List<WallpaperModel> receivedWallpapers = gson.fromJson(res.result, type);
            if (receivedWallpapers == null || receivedWallpapers.size() == 0) {
                // An empty reply over wallpapers already on screen changes no flags and keeps
                // them.
                if (this.fragment.wallpapers.size() == 0) {
                    // With nothing to show, emptyResult is set to true and errorVisible to true so
                    // WallpaperCloseClick can retry.
                    this.fragment.emptyResult = true;
                    this.fragment.errorVisible = true;
                    if (this.fragment.emptyView != null) {
                        this.fragment.emptyView.setVisibility(View.VISIBLE);
                        this.fragment.emptyView.setText(R.string.error_server);
                    }
                }
            } else {
                // The list is cleared before adding, so a reply replaces what was shown instead of
                // extending it.
                this.fragment.wallpapers.clear();
                this.fragment.wallpapers.addAll(receivedWallpapers);
                // noData is cleared only here, when wallpapers arrived. Empty replies leave it as
                // it was.
                this.fragment.noData = false;
                Logger.debug(" size :" + this.fragment.wallpapers.size());
            }
            // The listener is notified whether or not wallpapers came back, so a pending load ends
            // either way.
            if (this.fragment.refreshListener != null) {
                this.fragment.refreshListener.onLoadFinished();
            }
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
            if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isRefreshing()) {
                this.fragment.swipeLayout.setRefreshing(false);
            }
        } else {
            // An unreadable reply or an error code is handled as a failure.
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onLoadFinished();
        }
        // Unlike the empty-reply path, a failure sets errorVisible but leaves emptyResult
        // unchanged.
        if (this.fragment.wallpapers.size() == 0) {
            this.fragment.errorVisible = true;
            if (this.fragment.emptyView != null) {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.emptyView.setText(R.string.error_server);
            }
        }
        if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isRefreshing()) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
    }
}
