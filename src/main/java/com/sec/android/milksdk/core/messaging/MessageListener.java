/*
 * A one-method callback through which received messages are handed on.
 */
package com.sec.android.milksdk.core.messaging;

import com.sec.android.milksdk.core.messaging.model.Message;

/** Something that hears the platform's messages (the application is one). */
public interface MessageListener {
    void onMessageReceived(Message message);
}
