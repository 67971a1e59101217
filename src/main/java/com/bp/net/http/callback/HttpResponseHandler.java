package com.bp.net.http.callback;

/**
 * Receives the answer of a request to the app's server, on the UI thread: the body as text, or
 * onFailure when the server can't be reached or answers with an error status.
 */
public abstract class HttpResponseHandler {

    /**
     * content is never null here; a null body is delivered as onFailure instead.
     */
    public abstract void onSuccess(String content);

    public abstract void onFailure();
}
