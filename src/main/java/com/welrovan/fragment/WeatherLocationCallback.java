/*
 * Handles the location-lookup reply in the weather flow. It first re-enables the weather update
 * view, then reads the code/msg/result envelope. On success it records the update time in
 * ConfigManager and parses the result into a LocationModel. It then stores the model's icon URL
 * prefix on the fragment and asks for the weather at that location. A null model, a malformed
 * envelope or a failed request hides the weather layout.
 */
package com.welrovan.fragment;

import com.bp.applist.ConfigManager;
import com.bp.model.ResponseModel;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherLocationCallback extends HttpResponseHandler {
    final NotifyFragmentNew fragment;

    WeatherLocationCallback(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (fragment.weatherUpdateView != null) {
            // Re-enabled on both success and failure, so another tap is accepted after either
            // outcome.
            fragment.weatherUpdateView.setClickable(true);
        }
        Logger.debug("location = " + responseBody);
        ResponseModel res = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            res.code = jsonObject.getInt("code");
            res.msg = jsonObject.getString("msg");
            res.result = jsonObject.getString("result");
            if (res.success()) {
                // The time is stored before parsing, so it is recorded even when the model comes
                // back null.
                ConfigManager.getInstance().setLocationUpdate(System.currentTimeMillis());
                com.google.gson.Gson gson = new com.google.gson.Gson();
                LocationModel m = gson.fromJson(res.result, LocationModel.class);
                if (m != null) {
                    // The prefix is stored on the fragment before the weather request is started.
                    fragment.iconPrefix = m.iconUrlPrefix;
                    fragment.requestWeather(m);
                } else {
                    fragment.showWeatherLayout(false);
                }
            }
        } catch (JSONException e) {
            fragment.showWeatherLayout(false);
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure() {
        fragment.showWeatherLayout(false);
        if (fragment.weatherUpdateView != null) {
            fragment.weatherUpdateView.setClickable(true);
        }
        Logger.error("load Location failed");
    }
}
