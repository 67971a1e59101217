/*
 * Checks the classify screen against the test server on port 18080, which is started before each
 * test and stopped after it. The list fills with the server's three entries, tapping the first
 * entry opens its store page, and back finishes the screen.
 */
package com.bp.activity;

import static com.bp.activity.ActSplashActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The classify screen started by its Intent: the server's list, a tap on an item, back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActClassifyActivityTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void listComesFromTheServerAndATapOpensItsTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActClassifyActivity activity = Robolectric.buildActivity(ActClassifyActivity.class, new Intent(context, ActClassifyActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.classify_recycle);
        // Waits on the adapter count because the list arrives from the server later; runUntil is
        // shared with the splash test.
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("bp.hd.ocean.launcher", activity.classifyModels.get(0).pkgName);

        // Measures and lays out the list by hand so that the first row gets a view holder to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The store Intent's data is a market URI made from the tapped item's package name.
        assertEquals("market://details?id=bp.hd.ocean.launcher", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
