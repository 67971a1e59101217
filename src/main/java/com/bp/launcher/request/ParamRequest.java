package com.bp.launcher.request;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.net.http.task.AppLoadTask;

import java.util.HashMap;

/**
 * A request to the app's server; parameters are merged in, then request() sends it.
 */
public abstract class ParamRequest {
    /**
     * One map per request, filled by mergeParams and by subclass setters.
     */
    protected final HashMap<String, String> params = new HashMap<>();

    /** The endpoint's address. */
    public abstract String getUrl();

    public void mergeParams(HashMap<String, String> map) {
        // A later value replaces an earlier one under the same key.
        params.putAll(map);
    }

    public AppLoadTask request(HttpResponseHandler handler) {
        // Each call starts a new task with getUrl() and the params as they are now.
        return new AppLoadTask(getUrl(), params, handler).start();
    }
}
