package com.bp.launcher.request;

/**
 * The icon packs; result [IconModel].
 */
public class IconsRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Resolved on every call through Urls.get, which needs the app context.
        return Urls.get(Urls.ICON_LIST);
    }
}
