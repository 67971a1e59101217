/*
 * Builds one GET address by appending URL-encoded parameters as a query. run fetches it on the
 * shared pool with 10 s timeouts and posts a ResponseDelivery to the main looper. A non-200 status
 * or an IOException leaves the body null, which the delivery turns into onFailure.
 */
package com.bp.net.http.task;

import android.os.Handler;
import android.os.Looper;

import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.bp.util.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * A running request: fetches its address with the parameters as a query on the shared pool, then
 * hands the body to its handler on the UI thread. A cancelled request calls no handler.
 */
public class AppLoadTask implements Runnable {
    private final String url;
    final HttpResponseHandler handler;
    /**
     * Set by cancel on the caller's thread and read by ResponseDelivery on the main thread, which
     * is why it is volatile.
     */
    volatile boolean cancelled;
    private Future<?> future;

    public AppLoadTask(String url, Map<String, String> params, HttpResponseHandler handler) {
        StringBuilder query = new StringBuilder(url);
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = '&';
        }
        this.url = query.toString();
        this.handler = handler;
    }

    public AppLoadTask start() {
        future = ThreadPool.getExecutor().submit(this);
        return this;
    }

    /**
     * start must have run first, because the future it stores is used here. Even if the run
     * already finished, the flag still stops delivery.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public void run() {
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                body = read(connection.getInputStream());
            }
            connection.disconnect();
        } catch (IOException e) {
            Logger.error("request failed: " + url + " " + e);
        }
        // The delivery is posted even after cancel; it checks the flag itself.
        new Handler(Looper.getMainLooper()).post(new ResponseDelivery(this, body));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static String encode(String value) {
        try {
            // A null value is sent as an empty string. UTF-8 is always supported, so the catch
            // below is not reached in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
