package com.bp.net;

import com.bp.launcher.request.Urls;

/**
 * The "more" panel list: params type, pkgName; result [ClassifyModel].
 */
public class RecommendRequest extends RequestBuilder {

    /**
     * Parameters go in through setParams before execute(); only the address differs here.
     */
    @Override
    public String getUrl() {
        return Urls.get(Urls.MORE_APPS);
    }
}
