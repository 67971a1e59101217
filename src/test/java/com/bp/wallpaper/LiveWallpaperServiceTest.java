/*
 * Runs a live wallpaper service's engine the way the system would, and counts scene loads through
 * the log lines ending in onReplaceEnd. Each test writes the applied folder into WallpaperConfig
 * before creating or re-showing the engine. It then idles the main looper so that posted work runs
 * before counting. A hide followed by a show with a different applied folder is expected to load
 * the scene again; the same folder is not. A config with an empty path is expected to log an error
 * under the bp tag instead.
 */
package com.bp.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.bp.engine.wallpaper.config.WallpaperConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The live wallpaper service as the system runs it: it creates the engine, which shows the applied
 * wallpaper's scene and reports the replacement to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric's captured log is cleared so that the onReplaceEnd counts start at zero for
        // each test.
        ShadowLog.clear();
    }

    /** An unpacked wallpaper folder as the main screen applies it: <folder>/lwp/ with lwp.xml. */
    private String scene(String name) throws Exception {
        File lwp = new File(tmp.newFolder(name), "lwp");
        lwp.mkdirs();
        new File(lwp, "lwp.xml").createNewFile();
        // The returned path is the lwp folder with a trailing separator, for example
        // <tmp>/tiger/lwp/, and its lwp.xml is an empty file.
        return lwp.getPath() + File.separator;
    }

    private static long replaced(String tag) {
        return ShadowLog.getLogsForTag(tag).stream()
                .filter(l -> l.msg.endsWith("onReplaceEnd")).count();
    }

    private WallpaperService.Engine startEngine(Class<? extends LiveWallpaperService> service) {
        WallpaperService.Engine engine = Robolectric.buildService(service).create().get().onCreateEngine();
        // onCreate is called here with the engine's own surface holder, as the system does after
        // onCreateEngine.
        engine.onCreate(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    @Test
    public void engineShowsTheAppliedSceneAndReloadsWhenAnotherIsApplied() throws Exception {
        WallpaperConfig.getInstance(context).setApplied(false, scene("tiger"));
        WallpaperService.Engine engine = startEngine(LivewWallpaperService.class);
        assertEquals(1, replaced("LivewWallpaperService"));

        engine.onVisibilityChanged(false);
        WallpaperConfig.getInstance(context).setApplied(false, scene("phoenix"));
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The new folder is applied between hide and show, and the reload is counted only after
        // showing and idling, which brings the total to 2.
        assertEquals(2, replaced("LivewWallpaperService"));

        // Shown again with the same wallpaper applied: nothing is reloaded.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, replaced("LivewWallpaperService"));
    }

    @Test
    public void withNoWallpaperAppliedTheEngineReportsPasserror() {
        WallpaperConfig.getInstance(context).setApplied(false, "");
        startEngine(LivewWallpaperService1.class);
        assertEquals(0, replaced("LivewWallpaperService"));
        assertTrue(ShadowLog.getLogsForTag("bp").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.contains("passerror")));
    }
}
