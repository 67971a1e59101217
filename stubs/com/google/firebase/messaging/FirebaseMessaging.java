// Stands in for Firebase Messaging's FirebaseMessaging (not served): subscribing records the topic, which a test reads, and completes at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's subscription to push topics. No push server is here: a test delivers a message by
 * calling the service's onMessageReceived.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // This completes at once; Firebase's task waits for the server.
        return Tasks.forResult(null);
    }

    /** Test hook: the topics subscribed to so far. */
    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
