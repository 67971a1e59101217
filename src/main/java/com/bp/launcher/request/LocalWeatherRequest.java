package com.bp.launcher.request;

/**
 * Where the device is, for the weather; result LocationModel.
 */
public class LocalWeatherRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Built on each call from server_base_url and the path.
        return Urls.get(Urls.LOCATION);
    }
}
