package com.bp.launcher.request;

/**
 * The featured apps; result [APPCommModel].
 */
public class RecommendedAppsRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Built on each call from server_base_url and the path.
        return Urls.get(Urls.APP_LIST);
    }
}
