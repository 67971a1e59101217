package com.bp.launcher.request;

/**
 * The wallpaper list: params type, source; result [WallpaperModel].
 */
public class WallpaperListRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Merge type and source before request() sends them.
        return Urls.get(Urls.WALLPAPER_LIST);
    }
}
