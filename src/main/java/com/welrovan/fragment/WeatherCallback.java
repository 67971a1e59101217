/*
 * Parses a successful HTTP response as JSON into a Weather and passes it to the fragment; on
 * failure it hides the fragment's status view instead.
 */
package com.welrovan.fragment;

import com.bp.launcher.model.weather.Weather;
import com.bp.net.http.callback.HttpResponseHandler;
import com.google.gson.Gson;

class WeatherCallback extends HttpResponseHandler {
    final NotifyFragment fragment;

    WeatherCallback(NotifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        Weather weather = gson.fromJson(response, Weather.class);
        fragment.updateWeather(weather);
    }

    @Override
    public void onFailure() {
        fragment.setStatusVisible(false);
    }
}
