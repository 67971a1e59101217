/*
 * Logs one event through Analytics and reads it back from the server's list of received events,
 * each held as a JSON string. The count is captured before logging, so the new event is found at
 * index before even if earlier events are already held. The server is stopped in @After, so a
 * failed assertion still frees the port.
 */
package com.bp.tracker;

import static org.junit.Assert.assertEquals;

import com.bp.MainLooper;
import com.bp.util.Analytics;

import appserver.AppServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An event logged through Analytics is posted to the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void loggedEventArrivesAtTheServer() throws Exception {
        AppServer.start(18080);
        int before = AppServer.events().size();
        Analytics.logEvent("L_Test", "Open", "home", 3);
        MainLooper.idleUntil(() -> AppServer.events().size() > before);

        JSONObject event = new JSONObject(AppServer.events().get(before));
        assertEquals("L_Test", event.getString("category"));
        assertEquals("Open", event.getString("action"));
        assertEquals("home", event.getString("label"));
        assertEquals(3, event.getLong("value"));
        assertEquals("V1.1.0.232", event.getString("appVersion"));
    }
}
