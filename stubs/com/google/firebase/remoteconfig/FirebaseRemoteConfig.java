package com.google.firebase.remoteconfig;

import com.bp.launcher.request.Urls;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for Firebase Remote Config (not served): fetch() reads the key/values from the app's
 * server (Urls.REMOTE_CONFIG, envelope {"code":200,"msg":..,"result":{key: value}}),
 * activateFetched() makes the last fetched values active, getBoolean/getLong read the active
 * values (false/0 when absent).
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private volatile JSONObject fetched;
    private volatile JSONObject active = new JSONObject();
    private volatile long fetchedAt;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches unless the last fetch is younger than cacheExpirationSeconds. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // For example, 3600 s keeps a fetch for 3,600,000 ms, while 0 refetches on each call.
        if (fetched != null && System.currentTimeMillis() - fetchedAt < cacheExpirationSeconds * 1000) {
            return Tasks.forResult(null);
        }
        return Tasks.call(EXECUTOR, new Fetch());
    }

    /** True when fetched values were made active. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        return true;
    }

    public boolean getBoolean(String key) {
        // Only true or "true" count here; Firebase also reads "1", "yes" and "on" as true.
        return active.optBoolean(key);
    }

    public long getLong(String key) {
        return active.optLong(key);
    }

    /** One fetch from the server. */
    private class Fetch implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(Urls.get(Urls.REMOTE_CONFIG)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
            }
            JSONObject envelope = new JSONObject(body.toString("UTF-8"));
            if (envelope.getInt("code") != 200) {
                throw new IllegalStateException("remote config: " + envelope.optString("msg"));
            }
            fetched = envelope.getJSONObject("result");
            fetchedAt = System.currentTimeMillis();
            return null;
        }
    }
}
