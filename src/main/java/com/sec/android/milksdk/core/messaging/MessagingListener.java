/*
 * A callback that Messaging invokes on the main thread with each Firebase id.
 */
package com.sec.android.milksdk.core.messaging;

/** Hears the app's push-messaging events (a new Firebase id), through {@link Messaging}. */
public interface MessagingListener {
    void onFirebaseIdReceived(MessagingEvent.Payload payload);
}
