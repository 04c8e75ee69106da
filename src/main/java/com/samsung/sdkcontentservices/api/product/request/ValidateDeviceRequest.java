/*
 * Request body for device validation, pairing the device's identifiers with a wifiOnly flag. The
 * flag is a primitive, so it defaults to false and always has a value, while deviceIdentifiers
 * stays null until set.
 */
package com.samsung.sdkcontentservices.api.product.request;

import com.samsung.sdkcontentservices.model.DeviceIdentifiers;

/**
 * Asks the server whether a device (by IMEI or serial number and model code) is supported.
 */
public class ValidateDeviceRequest {

    DeviceIdentifiers deviceIdentifiers;

    boolean wifiOnly;

    public DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    public void setDeviceIdentifiers(DeviceIdentifiers deviceIdentifiers) {
        this.deviceIdentifiers = deviceIdentifiers;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }
}
