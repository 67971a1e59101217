/*
 * Opens JunkCleanActivity and BoostCleanActivity with the "fromleft" extra and checks their
 * results right after setup(), so the work is done by the time setup returns. Each screen sets
 * RESULT_OK with a "size" long extra. For junk that is the bytes of the deleted cache files; for
 * boost it is the memory freed. The junk test also taps the done button; the boost test reads the
 * result text.
 */
package com.bp.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;

import bp.hd.flame.animal.live.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The boost and junk screens as the clean pages open them, and the results they hand back.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {

    @Test
    public void junkCleanDeletesTheCacheFilesAndReturnsTheirSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File junk = new File(app.getCacheDir(), "junk.tmp");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 2048 bytes, so the reported size must be at least that. Using >= allows for other
            // files in the cache folder.
            out.write(new byte[2048]);
        }
        Intent intent = new Intent(app, JunkCleanActivity.class).putExtra("fromleft", true);
        Activity screen = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();

        assertFalse(junk.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getLongExtra("size", 0) >= 2048);
        screen.findViewById(R.id.btn_clean_done).performClick();
        // The done button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boostEndsTheOtherBackgroundProcessesAndReturnsTheMemoryFreed() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Another app's process, pid 2, given to the shadow as the only running process.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("test.other", 2, new String[]{"test.other"});
        shadowOf(am).setProcesses(Collections.singletonList(other));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostCleanActivity.class).putExtra("fromleft", true);
        Activity screen = Robolectric.buildActivity(BoostCleanActivity.class, intent).setup().get();

        // The shadow records the package last passed to killBackgroundProcesses, so this proves
        // the boost ended test.other.
        assertEquals("test.other", shadowOf(am).getBackgroundPackage());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 tells a missing extra apart from a reported 0.
        assertEquals(0, shadowOf(screen).getResultIntent().getLongExtra("size", -1));
        // Only the end of the text is compared, so whatever comes before the boost_released string
        // goes unchecked.
        assertTrue(((TextView) screen.findViewById(R.id.tv_clean_result)).getText().toString()
                .endsWith(screen.getString(R.string.boost_released)));
    }
}
