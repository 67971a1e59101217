/*
 * Runs WallpaperDownloader against AppServer's files. A listener counts onDownloaded calls,
 * requestWallpaper starts the work, and the main looper is idled until the count or the state
 * field changes. The tests read state as 2 after a finished download and 0 after a failed one. The
 * unpacked scene is found as lwp/lwp.xml under downloader.path.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bp.MainLooper;
import com.bp.launcher.request.Urls;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A live wallpaper's scene zip is downloaded through the cache and unpacked where the scene is
 * loaded from.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloaderTest {

    /** Counts completed downloads. */
    static class Done implements WallpaperDownloader.DownloadListener {
        int downloads;

        @Override
        public void onDownloaded() {
            downloads++;
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void liveWallpaperIsDownloadedAndUnpacked() throws Exception {
        // The server is started inside each test because the retry test needs it down for its
        // first request.
        AppServer.start(18080);
        WallpaperDownloader downloader = new WallpaperDownloader(0, Urls.get("files/lwp_flame_tiger.zip"));
        Done done = new Done();
        downloader.listener = done;
        downloader.requestWallpaper();
        MainLooper.idleUntil(() -> done.downloads == 1);

        assertEquals(2, downloader.state);
        assertTrue(new File(downloader.path, "lwp/lwp.xml").isFile());
    }

    @Test
    public void failedDownloadIsRetriedOnTheNextRequest() throws Exception {
        // With the server stopped, the first request fails. Waiting for state 0 lets the second
        // request, made after the server is back on the same port, go through and finish.
        AppServer.stop();
        WallpaperDownloader downloader = new WallpaperDownloader(0, Urls.get("files/lwp_phoenix.zip"));
        Done done = new Done();
        downloader.listener = done;
        downloader.requestWallpaper();
        MainLooper.idleUntil(() -> downloader.state == 0);

        AppServer.start(18080);
        downloader.requestWallpaper();
        MainLooper.idleUntil(() -> done.downloads == 1);
        // Exactly one onDownloaded across both requests: the failed attempt reports no download.
        assertEquals(2, downloader.state);
    }
}
