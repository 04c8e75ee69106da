/*
 * Reports the result of a device validation request, holding either the server response or the API
 * and platform exceptions handed to CSBaseEvent. Listeners can tell the two cases apart by
 * response, which the error constructor always sets to null.
 */
package com.samsung.sdkcontentservices.module.product.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;
import com.samsung.sdkcontentservices.core.events.CSBaseEvent;

/**
 * Broadcasted when user validates his device.
 */
public class EventProductValidation extends CSBaseEvent {
    public final ValidateDeviceRequest request;
    public final ValidateDeviceResponse response;

    /**
     * Success path: both exceptions are passed to the base class as null.
     */
    public EventProductValidation(String deviceId, ValidateDeviceRequest request, ValidateDeviceResponse response) {
        super(deviceId, null, null);
        this.request = request;
        this.response = response;
    }

    /**
     * Error path: response stays null, so readers must check it before use.
     */
    public EventProductValidation(String deviceId, ValidateDeviceRequest request, BaseApiException apiException, PlatformException platformException) {
        super(deviceId, apiException, platformException);
        this.request = request;
        this.response = null;
    }
}
