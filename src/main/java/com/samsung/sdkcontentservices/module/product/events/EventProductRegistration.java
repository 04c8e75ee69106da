/*
 * Carries the outcome of a product registration to listeners: the request that was sent plus a
 * success flag, with any API or platform exceptions passed up to CSBaseEvent.
 */
package com.samsung.sdkcontentservices.module.product.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;
import com.samsung.sdkcontentservices.core.events.CSBaseEvent;

/**
 * Broadcasted when user registers a product.
 */
public class EventProductRegistration extends CSBaseEvent {
    public final RegisterProductRequest request;
    public final boolean success;

    /**
     * Used when the call completed without error: both exceptions are null and success takes the
     * value of valid, so success can be false with no exception set.
     */
    public EventProductRegistration(String deviceId, RegisterProductRequest request, boolean valid) {
        super(deviceId, null, null);
        this.request = request;
        success = valid;
    }

    /**
     * Error path: success is always false here, whatever exceptions are given.
     */
    public EventProductRegistration(String deviceId, RegisterProductRequest request, BaseApiException apiException, PlatformException platformException) {
        super(deviceId, apiException, platformException);
        this.request = request;
        success = false;
    }
}
