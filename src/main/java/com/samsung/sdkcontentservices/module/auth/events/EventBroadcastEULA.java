/*
 * Broadcast event for the EULA step; its only content is the optional API and platform exceptions
 * passed up to CSBroadcastEvent.
 */
package com.samsung.sdkcontentservices.module.auth.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.core.events.CSBroadcastEvent;

public class EventBroadcastEULA extends CSBroadcastEvent {

    /**
     * Passes null for both exceptions, so the event holds no error.
     */
    public EventBroadcastEULA() {
        this(null, null);
    }

    public EventBroadcastEULA(final BaseApiException apiException, final PlatformException platformException) {
        super(apiException, platformException);
    }

}
