/*
 * An immutable holder of a Firebase id: MessagingEvent wraps a Payload, and Messaging builds one
 * Payload per token and hands that same instance to every listener.
 */
package com.sec.android.milksdk.core.messaging;

/** A push-messaging event: its payload carries the device's Firebase id. */
public class MessagingEvent {

    private final Payload payload;

    public MessagingEvent(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private final String firebaseId;

        public Payload(String firebaseId) {
            this.firebaseId = firebaseId;
        }

        public String getFirebaseId() {
            return firebaseId;
        }
    }
}
