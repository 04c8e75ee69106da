/*
 * Delivers the registered device list for a device id or, on failure, the API and platform
 * exceptions passed to CSBaseEvent.
 */
package com.samsung.sdkcontentservices.module.product.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.core.events.CSBaseEvent;
import com.samsung.sdkcontentservices.model.RegisteredDevice;

import java.util.List;

/**
 * Broadcasted with the list of registered devices.
 */
public class EventRegisteredProductList extends CSBaseEvent {
    public final List<RegisteredDevice> registeredDevices;

    /**
     * Stores the given list reference directly, with no exceptions set.
     */
    public EventRegisteredProductList(String deviceId, List<RegisteredDevice> registeredDevices) {
        super(deviceId, null, null);
        this.registeredDevices = registeredDevices;
    }

    /**
     * On failure registeredDevices is null, which differs from an empty list passed to the success
     * constructor.
     */
    public EventRegisteredProductList(String deviceId, BaseApiException apiException, PlatformException platformException) {
        super(deviceId, apiException, platformException);
        registeredDevices = null;
    }
}
