/*
 * Holds one day of a weather forecast and builds its icon URL from a prefix, the condition code
 * and ".gif".
 */
package com.bp.launcher.model.weather;

import android.text.TextUtils;

import com.bp.launcher.request.Urls;

public class Forecast {
    public String iconPrefix;//前缀
    public String day;
    public int code;
    public int high;
    public int low;
    public String text;
    public long date;

    public String getIconUrl() {
        // With an empty prefix and code 32, the URL is Urls.yahooImageBaseUrl followed by
        // "32.gif".
        if (TextUtils.isEmpty(iconPrefix)) {
            return Urls.yahooImageBaseUrl + code + ".gif";
        } else {
            return iconPrefix + code + ".gif";
        }
    }


}
