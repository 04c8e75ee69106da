package com.samsung.sdkcontentservices.analytics;

import com.samsung.sdkcontentservices.CoreApplication;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Facade that forwards every analytics call to an IAnalyticsHandler supplied by the SDK component.
 * The constructor injects that target and sets the event name, and the fluent setters return this
 * facade rather than the target, so chained calls stay on the wrapper.
 */
public class AnalyticsHandler implements IAnalyticsHandler {

    @Inject
    protected IAnalyticsHandler targetAnalyticsHandler;

    public AnalyticsHandler(String eventName) {
        // Needs CoreApplication.INJECTOR to be built already; before initContentServicesSdk it is
        // null and this line throws NullPointerException.
        CoreApplication.INJECTOR.inject(this);
        setEventName(eventName);
    }

    @Override
    public AnalyticsHandler addProperty(String propertyName, Object value) {
        // Unlike trackEvent, this and the other forwarding methods do not check for a null target.
        targetAnalyticsHandler.addProperty(propertyName, value);
        return this;
    }

    @Override
    public String getEventName() {
        return targetAnalyticsHandler.getEventName();
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return targetAnalyticsHandler.getProperties();
    }

    @Override
    public IAnalyticsHandler setEventName(String eventName) {
        targetAnalyticsHandler.setEventName(eventName);
        return this;
    }

    @Override
    public void trackEvent() {
        // When no target was injected, trackEvent returns without doing anything.
        if (targetAnalyticsHandler != null) {
            targetAnalyticsHandler.trackEvent();
        }
    }
}
