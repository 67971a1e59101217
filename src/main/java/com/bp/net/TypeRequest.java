package com.bp.net;

import com.bp.launcher.request.Urls;

/**
 * The apps recommended on exit: params type, pkgName; result [RecommdModel].
 */
public class TypeRequest extends RequestBuilder {

    /**
     * Parameters go in through setParams before execute(); only the address differs here.
     */
    @Override
    public String getUrl() {
        return Urls.get(Urls.EXIT_RECOMMEND);
    }
}
