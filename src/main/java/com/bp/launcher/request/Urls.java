package com.bp.launcher.request;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;

/**
 * The app's server: its address (the string resource server_base_url) and the endpoint paths.
 */
public class Urls {
    /**
     * Paths have no leading slash, because get() appends them to the base directly. Loading this
     * class calls get() for yahooImageBaseUrl, so BpApplication's context must exist first.
     */
    public static final String EXIT_RECOMMEND = "recommend/exit";
    public static final String MORE_APPS = "recommend/more";
    public static final String VERSION = "version";
    public static final String NOTIFY = "notify";
    public static final String EMOJI_TYPES = "emoji/types";
    public static final String EMOJI_LIST = "emoji/list";
    public static final String RES_LIST = "res/list";
    public static final String WALLPAPER_LIST = "wallpaper/list";
    public static final String WALLPAPER_TYPES = "wallpaper/types";
    public static final String ICON_LIST = "icon/list";
    public static final String APP_LIST = "app/list";
    public static final String LOCATION = "weather/location";
    public static final String WEATHER = "weather/forecast";
    public static final String CONFIG = "config";
    public static final String LUCKY_BOX = "luckybox";
    public static final String PULLDOWN = "pulldown";
    public static final String EVENT = "event/report";
    public static final String REMOTE_CONFIG = "config/remote";
    /** Files (previews, zips, weather icons) are served below this path. */
    public static final String FILES = "files/";

    /** Weather condition icons: this + code + ".gif". */
    public static String yahooImageBaseUrl = get(FILES + "weather/");

    /** The full address of an endpoint path. */
    public static String get(String path) {
        // The base is joined with no separator, so server_base_url must end in '/'. For example,
        // base + "res/list".
        return BpApplication.getAppContext().getString(R.string.server_base_url) + path;
    }
}
