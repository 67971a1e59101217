package com.bp.net;

import com.bp.launcher.request.Urls;

/**
 * The update check: params pkgName, versionCode, versionName; result {hasNew, ...}.
 */
public class VersionRequest extends RequestBuilder {

    /**
     * Parameters go in through setParams before execute(); only the address differs here.
     */
    @Override
    public String getUrl() {
        return Urls.get(Urls.VERSION);
    }
}
