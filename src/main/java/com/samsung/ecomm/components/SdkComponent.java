/*
 * Builds one analytics event through chained calls. setEventName and addProperty fill mutable
 * state and return this, and trackEvent logs the event and forwards the name and property map to
 * the shared analytics helper. The map is never cleared, so a second trackEvent sends everything
 * added so far.
 */
package com.samsung.ecomm.components;

import com.samsung.sdkcontentservices.analytics.IAnalyticsHandler;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.util.Logger;

import java.util.HashMap;

/**
 * The analytics handler the app gives the content-services SDK (created by reflection, one per
 * event): it collects the event's name and properties and hands the tracked event to the app's analytics helper.
 */
public class SdkComponent implements IAnalyticsHandler {

    private static final String TAG = SdkComponent.class.getSimpleName();

    /**
     * Repeated keys overwrite: adding the same key twice keeps only the last value.
     */
    private final HashMap<String, Object> properties = new HashMap<>();
    private String eventName;

    @Override
    public IAnalyticsHandler addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    @Override
    public HashMap<String, Object> getProperties() {
        // Returns the live map, so a caller's changes show up in the next trackEvent.
        return properties;
    }

    @Override
    public IAnalyticsHandler setEventName(String name) {
        eventName = name;
        return this;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public void trackEvent() {
        Logger.debug(TAG, "event " + eventName + " " + properties);
        BaseAnalyticsHelper.getInstance().logEventWithParams(eventName, properties);
    }
}
