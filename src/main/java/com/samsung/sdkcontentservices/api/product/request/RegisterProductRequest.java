/*
 * Request body for product registration: four strings set by the caller with no checks or
 * formatting. purchaseDate is a plain string, so its format is whatever the caller puts in.
 */
package com.samsung.sdkcontentservices.api.product.request;

/**
 * Registers one product to the signed-in customer. serial holds the IMEI or the serial number.
 */
public class RegisterProductRequest {

    String serial;

    String modelCode;

    String deviceType;

    String purchaseDate;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }
}
