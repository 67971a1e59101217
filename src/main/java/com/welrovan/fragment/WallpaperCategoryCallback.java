/*
 * Handles the wallpaper list reply for one category in WallpaperCategoryFragment. onSuccess parses
 * the code, msg and result envelope. With code 200 it reads result as a list of ResMode, using
 * Gson and ResModeListToken. A non-empty list replaces the fragment's items and clears
 * loadingMore. An empty list raises the server error only when items is still empty. The success
 * path also tells the adapter its data changed, and both it and onFailure end the load listener
 * and stop the swipe spinner.
 */
package com.welrovan.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.model.ResponseModel;
import com.bp.model.ResMode;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperCategoryCallback extends HttpResponseHandler {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryCallback(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onSuccess(String response) {
        // Each reply gets a new ResponseModel, so no field carries over from an earlier response.
        ResponseModel res = new ResponseModel();
        try {
            JSONObject json = new JSONObject(response);
            // If parsing throws, the fields after the failing key keep their defaults, and unless
            // code was already set to 200 the reply is handled as a failure.
            res.code = json.getInt("code");
            res.msg = json.getString("msg");
            res.result = json.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any code other than 200 is handled as a failure, so the refresh indicator and the load
        // listener are reset and the error shows.
        if (res.code == 200) {
            Gson gson = new Gson();
            List<ResMode> receiveResModes = gson.fromJson(res.result, new ResModeListToken(this).getType());
            // Items are replaced rather than appended, so each reply is treated as the full list.
            if (receiveResModes != null && receiveResModes.size() != 0) {
                this.fragment.items.clear();
                this.fragment.items.addAll(receiveResModes);
                this.fragment.loadingMore = false;
                Log.i("WallpaperCategoryFragment", "" + this.fragment.items.size());
            } else if (this.fragment.items.size() == 0) {
                this.fragment.emptyResult = true;
                this.fragment.serverErrorShown = true;
                if (this.fragment.errorText != null) {
                    this.fragment.errorText.setVisibility(View.VISIBLE);
                    this.fragment.errorText.setText(R.string.error_server);
                }
            }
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
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onLoadFinished();
        }
        // The error text covers only an empty list, so items from an earlier load stay visible
        // after a failed refresh.
        if (this.fragment.items.size() == 0) {
            this.fragment.serverErrorShown = true;
            if (this.fragment.errorText != null) {
                this.fragment.errorText.setVisibility(View.VISIBLE);
                this.fragment.errorText.setText(R.string.error_server);
            }
        }
        if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isRefreshing()) {
            this.fragment.swipeLayout.setRefreshing(false);
        }
    }
}
