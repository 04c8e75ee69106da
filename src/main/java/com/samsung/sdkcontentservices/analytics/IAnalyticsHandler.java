package com.samsung.sdkcontentservices.analytics;

import java.util.HashMap;

/**
 * Fluent contract for building an analytics event (a name plus a property map) and sending it with
 * trackEvent.
 */
public interface IAnalyticsHandler {
    IAnalyticsHandler addProperty(String key, Object value);

    HashMap<String, Object> getProperties();

    IAnalyticsHandler setEventName(String name);

    String getEventName();

    void trackEvent();
}
