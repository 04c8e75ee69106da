/*
 * Mutable description of one device found on the local network. It combines what the device
 * reports about itself with two pieces of state added later: the server's validation reply and
 * whether the device is already registered. Fields are protected so subclasses can fill them
 * directly, and every field starts null or false until set.
 */
package com.samsung.sdkcontentservices.model;

import com.samsung.sdkcontentservices.api.product.response.ValidateDeviceResponse;

/**
 * A device found on the local network by a DeviceDetectService, with the server's validation
 * result once NetworkDeviceProvider has it.
 */
public class NetworkDevice {

    protected String name;
    protected String serialNumber;
    protected String manufacturer;
    protected String description;
    protected String modelName;
    protected String modelNumber;
    protected String deviceType;
    /**
     * Null until validation has run; a non-null value alone does not mean the device is supported,
     * so check isValid on it.
     */
    protected ValidateDeviceResponse validateDeviceResponse;
    /**
     * Defaults to false, which cannot be told apart from a check that has not been done yet.
     */
    protected boolean alreadyRegistered;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public ValidateDeviceResponse getValidateDeviceResponse() {
        return validateDeviceResponse;
    }

    public void setValidateDeviceResponse(ValidateDeviceResponse validateDeviceResponse) {
        this.validateDeviceResponse = validateDeviceResponse;
    }

    public boolean isAlreadyRegistered() {
        return alreadyRegistered;
    }

    public void setAlreadyRegistered(boolean alreadyRegistered) {
        this.alreadyRegistered = alreadyRegistered;
    }
}
