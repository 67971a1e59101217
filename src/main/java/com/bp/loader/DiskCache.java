package com.bp.loader;

import com.bp.util.ThreadPool;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads files once into a cache folder and hands them out as streams. Files, and the folders
 * things unpack into, are named by getCacheKey of their address.
 */
public class DiskCache {
    /**
     * The cache folder, created on the first fetch if missing.
     */
    final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    /** A file-name-safe key for an address or name: the hex MD5 of it. */
    public String getCacheKey(String url) {
        try {
            // UTF-8 bytes, so the same address always gives the same key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so every key is
            // exactly 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** Fetches url (from the cache folder when already there) off the UI thread. */
    public void download(String url, StreamCallback callback) {
        // Returns at once; every callback then arrives on a pool thread.
        ThreadPool.getExecutor().execute(new CacheDownload(this, url, callback));
    }

    /**
     * What a download reports, on its worker thread. Listeners of several shapes implement it, each
     * overriding the calls it needs: start, length, progress (bytes so far, percent, or both with
     * the speed), the file as a stream (fresh or cached; then onDownloaded and onComplete), failure.
     */
    public interface StreamCallback {
        /**
         * Every method defaults to doing nothing, so a listener overrides only the calls it uses.
         */
        default void onStart(String url) {
        }

        default void onDownloadStarted() {
        }

        default void onContentLength(int length) {
        }

        default void onBytesRead(int bytesRead) {
        }

        default void onProgress(int progress) {
        }

        default void onProgress(long current, long total, int progress, String speed, String averageSpeed) {
        }

        default void onStreamReady(InputStream stream) {
        }

        default void onCachedStream(InputStream stream) {
        }

        default void onDownloaded(InputStream stream) {
        }

        default void onComplete() {
        }

        default void onError() {
        }

        default void onDownloadFailed(int reason) {
        }

        default void onCancel() {
        }

        /** Saves a downloaded stream and applies what it holds; the listener's own follow-up step. */
        default void saveAndApply(InputStream stream) {
        }
    }
}
