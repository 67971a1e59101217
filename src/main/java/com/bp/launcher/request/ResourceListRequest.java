package com.bp.launcher.request;

/**
 * The resource store list: params deviceId, resourceType, wallpaperType; result [ResMode].
 */
public class ResourceListRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Merge deviceId, resourceType and wallpaperType before request() sends them.
        return Urls.get(Urls.RES_LIST);
    }
}
