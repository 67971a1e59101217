package com.bp.launcher.request;

/**
 * The pull-down page items; result [RecommendModel].
 */
public class PulldownNotifyRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Resolved on every call through Urls.get, which needs the app context.
        return Urls.get(Urls.PULLDOWN);
    }
}
