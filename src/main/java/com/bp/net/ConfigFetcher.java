/*
 * Request for the emoji categories; the address comes from Urls.
 */
package com.bp.net;

import com.bp.launcher.request.Urls;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.net.http.task.AppLoadTask;

/**
 * The emoji store's configuration: its categories; result [EmojiType].
 */
public class ConfigFetcher extends RequestBuilder {

    @Override
    public String getUrl() {
        return Urls.get(Urls.EMOJI_TYPES);
    }

    /**
     * Sends with the parameters set so far. The returned task can be cancelled.
     */
    public AppLoadTask fetch(HttpResponseHandler handler) {
        return execute(handler);
    }
}
