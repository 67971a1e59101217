package com.bp.launcher.model.weather;

/**
 * Where the device is, as the server finds it, and where the weather icons are served from.
 */
public class LocationModel {
    /**
     * YahooWeatherRequest.setLocation passes this on as the "city" parameter.
     */
    public String city;
    public String iconUrlPrefix;
}
