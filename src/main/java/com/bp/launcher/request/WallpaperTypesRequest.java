package com.bp.launcher.request;

/**
 * The wallpaper categories; result [WallpaperType].
 */
public class WallpaperTypesRequest extends ParamRequest {

    @Override
    public String getUrl() {
        // Resolved on every call through Urls.get, which needs the app context.
        return Urls.get(Urls.WALLPAPER_TYPES);
    }
}
