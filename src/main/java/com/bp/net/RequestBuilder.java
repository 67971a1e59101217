package com.bp.net;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.net.http.task.AppLoadTask;

import java.util.HashMap;

/**
 * A request to the app's server whose parameters are set at once, then execute() sends it.
 */
public abstract class RequestBuilder {
    /**
     * Starts empty, so a request sent without setParams carries no query.
     */
    private HashMap<String, String> params = new HashMap<>();

    /** The endpoint's address. */
    public abstract String getUrl();

    /**
     * The map is kept, not copied, so changes made to it before execute() still go out.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * Each call builds and starts a new task, so calling twice sends the request twice.
     */
    public AppLoadTask execute(HttpResponseHandler handler) {
        return new AppLoadTask(getUrl(), params, handler).start();
    }
}
