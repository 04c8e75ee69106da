/*
 * Broadcast event for the device registration step of authentication; it carries nothing beyond
 * the API and platform exceptions it hands to CSBroadcastEvent.
 */
package com.samsung.sdkcontentservices.module.auth.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.core.events.CSBroadcastEvent;

public class EventBroadcastAuthDeviceRegistration extends CSBroadcastEvent {

    /**
     * Passes null for both exceptions, so the event holds no error.
     */
    public EventBroadcastAuthDeviceRegistration() {
        this(null, null);
    }

    public EventBroadcastAuthDeviceRegistration(final BaseApiException apiException, final PlatformException platformException) {
        super(apiException, platformException);
    }

}
