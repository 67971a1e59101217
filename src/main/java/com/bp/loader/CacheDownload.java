/*
 * Runs on a pool thread for one address. The cache file is named by the cache key in the cache
 * folder. If that file exists it is opened as it is; otherwise it is fetched over HTTP into a
 * .part file and renamed into place. Callbacks fire in this order: start, content length, repeated
 * progress, then the stream as cached or fresh, then onDownloaded and onComplete. Any IOException
 * turns this into onError followed by onDownloadFailed.
 */
package com.bp.loader;

import com.bp.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of DiskCache: answers from the cache file when present, else fetches into it
 * (through a .part file) reporting progress, then hands the file over as a stream.
 */
final class CacheDownload implements Runnable {
    final DiskCache cache;
    final String url;
    final DiskCache.StreamCallback callback;
    /**
     * Stays -1 unless fetch reads a response code, so a failure before any response, or on a
     * cached file, reports -1; a non-200 reply reports its status, such as 404.
     */
    private int status = -1;

    CacheDownload(DiskCache cache, String url, DiskCache.StreamCallback callback) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onStart(url);
        callback.onDownloadStarted();
        File file = new File(cache.dir, cache.getCacheKey(url));
        try {
            boolean cached = file.exists();
            if (!cached) {
                fetch(file);
            }
            // run never closes this stream; the callbacks that receive it own it.
            InputStream stream = new FileInputStream(file);
            if (cached) {
                callback.onCachedStream(stream);
            } else {
                callback.onStreamReady(stream);
            }
            callback.onDownloaded(stream);
            callback.onComplete();
        } catch (IOException e) {
            Logger.error("download failed: " + url + " " + e);
            callback.onError();
            callback.onDownloadFailed(status);
        }
    }

    private void fetch(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status);
        }
        int length = connection.getContentLength();
        callback.onContentLength(length);
        cache.dir.mkdirs();
        // Writing to a separate .part file means the cache file appears only once it is complete,
        // so a later run's exists() check never takes a half-written download as cached.
        File part = new File(file.getPath() + ".part");
        long start = System.currentTimeMillis();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
                // Example: 4096 of 8192 bytes read gives 50. An unknown length (-1) gives 0
                // throughout.
                int percent = length > 0 ? (int) (total * 100L / length) : 0;
                // Bytes per millisecond times 1000 gives bytes per second; Math.max(1, ...) avoids
                // dividing by zero when no millisecond has passed yet.
                String speed = total * 1000L / Math.max(1, System.currentTimeMillis() - start) + "B/s";
                callback.onBytesRead(total);
                callback.onProgress(percent);
                // The same speed string is passed as both the current and the average speed.
                callback.onProgress(total, length, percent, speed, speed);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
