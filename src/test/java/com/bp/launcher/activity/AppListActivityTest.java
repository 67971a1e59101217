/*
 * Checks that AppListActivity, opened with a slot number in "param_name", lists the installed apps
 * and filters them by the search text. On a tap it stores the picked app as a quick app in that
 * slot and finishes with RESULT_OK. The apps come from InstalledApps, whose load() waits until the
 * shared AppListManager has loaded.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.MainLooper;
import com.bp.launcher.InstalledApps;
import com.bp.model.QuicAppModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void aPickedAppFillsTheQuickAppSlot() throws Exception {
        // Installed as packages test.camera and test.maps.
        InstalledApps.install("Camera", "Maps");
        InstalledApps.load();
        // As NotifyFragmentNew.editQuickApp opens it for slot 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class).putExtra("param_name", 2);
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_app_list);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_search)).setText("ma");
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // The quick apps are read back from the app's preferences: one entry, in slot 2, for
        // test.maps.
        List<QuicAppModle> quickApps = BpApplication.preferences.getQuickApps();
        assertEquals(1, quickApps.size());
        assertEquals(2, quickApps.get(0).index);
        assertEquals("test.maps", quickApps.get(0).pkgName);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
