package com.bp.launcher.request;

import com.bp.launcher.model.weather.LocationModel;

/**
 * The weather report for a place, answered in the weather service's own shape (no envelope).
 */
public class YahooWeatherRequest extends ParamRequest {

    public void setLocation(LocationModel location) {
        // location must not be null; calling again replaces the city.
        params.put("city", location.city);
    }

    @Override
    public String getUrl() {
        return Urls.get(Urls.WEATHER);
    }
}
