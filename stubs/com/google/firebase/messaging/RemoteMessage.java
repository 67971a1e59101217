// Stands in for Firebase Messaging's RemoteMessage (not served): a push message's data map; a test builds one from a map.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One push message.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /**
     * Firebase builds these through RemoteMessage.Builder instead.
     */
    public Map<String, String> getData() {
        return data;
    }
}
