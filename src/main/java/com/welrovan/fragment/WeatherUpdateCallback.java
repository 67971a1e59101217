/*
 * Parses the weather reply with Gson straight into a Weather object and passes it to the fragment;
 * a failed request hides the weather layout.
 */
package com.welrovan.fragment;

import com.bp.launcher.model.weather.Weather;
import com.bp.net.http.callback.HttpResponseHandler;

class WeatherUpdateCallback extends HttpResponseHandler {
    final NotifyFragmentNew fragment;

    WeatherUpdateCallback(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Unlike the location reply, there is no envelope; an empty body gives null, which is
        // passed on as is.
        Weather w = gson.fromJson(responseBody, Weather.class);
        fragment.updateWeather(w);
    }

    @Override
    public void onFailure() {
        fragment.showWeatherLayout(false);
    }
}
