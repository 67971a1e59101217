/*
 * Loads the wallpaper category list for the home screen. onSuccess parses the code, msg and result
 * envelope. With code 200 it reads result as a list of WallpaperType, using Gson and
 * WallpaperTypeListToken. A non-empty list replaces HomeFragment.wallpaperTypes, which is static
 * and so shared by every HomeFragment. It then shows the category bar and refreshes the tab
 * adapter.
 */
package com.welrovan.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.model.ResponseModel;
import com.bp.model.WallpaperType;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeTypeCallback extends HttpResponseHandler {
  final HomeFragment fragment;

  HomeTypeCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @SuppressLint({"LongLogTag"})
  public void onSuccess(String response) {
    Log.i("HomeFragment", response);
    ResponseModel res = new ResponseModel();
    try {
      JSONObject jsonObject = new JSONObject(response);
      res.code = jsonObject.getInt("code");
      res.msg = jsonObject.getString("msg");
      res.result = jsonObject.getString("result");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (res.code == 200) {
      Gson gson = new Gson();
      Type responseType = new WallpaperTypeListToken(this).getType();
      List<WallpaperType> typeList = gson.fromJson(res.result, responseType);
      // An empty or null list leaves the earlier types and the bar as they were.
      if ((typeList != null) && (typeList.size() > 0)) {
        Logger.debug("HomeFragment: type size = " + typeList.size());
        HomeFragment.wallpaperTypes.clear();
        HomeFragment.wallpaperTypes.addAll(typeList);
        if (this.fragment.categoryBar != null) {
          this.fragment.categoryBar.setVisibility(View.VISIBLE);
        }
        if (this.fragment.tabAdapter != null) {
          this.fragment.tabAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * A failed request changes neither the category bar nor the stored types.
   */
  @Override
  public void onFailure() {
  }
}
