package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Firebase Cloud Messaging's entry point (not served): there is no push service here,
 * so the registration token is one made on this device, the same for the life of the process, and
 * a topic subscription is only kept in the set of subscribed topics.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Topic names are not checked here, unlike the library, which refuses malformed ones.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
