/*
 * Serializable holder of a device's identifiers, set and read with no validation. Being
 * Serializable lets it be copied through Java serialization together with the objects that hold
 * it.
 */
package com.samsung.sdkcontentservices.model;

import java.io.Serializable;

/**
 * The identifiers of one device as sent to the server: IMEI, Wi-Fi MAC address, model code and
 * serial number. Any of them may be null.
 */
public class DeviceIdentifiers implements Serializable {

    /**
     * Derived from the class name's hash code, so it changes only if the class is renamed or moved
     * to another package.
     */
    protected static final long serialVersionUID = DeviceIdentifiers.class.getName().hashCode();

    String imei;

    String macAddress;

    String modelCode;

    String serialNumber;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
