package com.bp.launcher.request;

/**
 * The launcher configuration; result {gameUrl}.
 */
public class ConfigRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // The address is rebuilt from the string resource on each call, so the app context must
        // exist.
        return Urls.get(Urls.CONFIG);
    }
}
