package com.bp.launcher.request;

/**
 * The lucky-box prizes; result [RecommendModel].
 */
public class NotifyBoxRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Resolved on each call, so a changed base resource takes effect at once.
        return Urls.get(Urls.LUCKY_BOX);
    }
}
