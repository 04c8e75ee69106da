package com.samsung.sdkcontentservices.api.authentication.request;

import com.samsung.sdkcontentservices.model.DeviceIdentifiers;

import java.util.List;

/**
 * Plain holder for a device-registration request body. Every field keeps its Java default until
 * set: null for strings and lists, 0 for the purchase month and year, and false for wifiOnly.
 */
public class AuthDeviceRegistrationRequest {

    private String androidVersion;

    private String carrier;

    private DeviceIdentifiers deviceIdentifiers;

    private String deviceMake;

    private String phoneNumber;

    /**
     * No range check is made here. A value of 0 means the month was never set, and any int,
     * including 13 or a negative number, is stored as given.
     */
    private int purchaseMonth;

    /**
     * Stays 0 when unset, and the year is not checked against the month or the current date.
     */
    private int purchaseYear;

    private String systemVersion;

    /**
     * The list reference is stored and returned as it is, so a change made by the caller after
     * setting shows up in the request.
     */
    private List<String> usedFor;

    /**
     * Defaults to false, so a device counts as having a carrier unless setWifiOnly(true) is
     * called.
     */
    private boolean wifiOnly;

    /**
     * Get the Android OS version.
     *
     * @return the androidVersion
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    /**
     * Get the device carrier.
     *
     * @return the carrier
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * Get the device identifiers.
     *
     * @return the deviceIdentifiers
     */
    public DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    /**
     * Get the device make. e.g. "samsung"
     *
     * @return the deviceMake
     */
    public String getDeviceMake() {
        return deviceMake;
    }

    /**
     * Get the device phone number
     *
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Get the month of purchase. E.g. 4 (April)
     *
     * @return the purchaseMonth
     */
    public int getPurchaseMonth() {
        return purchaseMonth;
    }

    /**
     * Get the Year of purchase. E.g. 2017
     *
     * @return the purchaseYear
     */
    public int getPurchaseYear() {
        return purchaseYear;
    }

    /**
     * Get the device system version. e.g. "N928FXXU4CQCB"
     *
     * @return the systemVersion
     */
    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Returns the usedFor
     *
     * @return the usedFor
     */
    public List<String> getUsedFor() {
        return usedFor;
    }

    /**
     * Returns whether it has wifi only.
     *
     * @return the wifiOnly
     */
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Sets the Android Operating System version
     *
     * @param androidVersion the androidVersion to set
     */
    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * Sets the carrier for the device
     *
     * @param carrier the carrier to set
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Sets the device identifiers
     *
     * @param deviceIdentifiers the deviceIdentifiers to set
     */
    public void setDeviceIdentifiers(DeviceIdentifiers deviceIdentifiers) {
        this.deviceIdentifiers = deviceIdentifiers;
    }

    /**
     * Sets the device make
     *
     * @param deviceMake the deviceMake to set
     */
    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    /**
     * Sets the phone number for the device
     *
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Sets the month of purchase for the device
     *
     * @param purchaseMonth the purchaseMonth to set
     */
    public void setPurchaseMonth(int purchaseMonth) {
        this.purchaseMonth = purchaseMonth;
    }

    /**
     * Sets the Year of purchase for the device
     *
     * @param purchaseYear the purchaseYear to set
     */
    public void setPurchaseYear(int purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    /**
     * Sets the device system version information
     *
     * @param systemVersion the systemVersion to set
     */
    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * @param usedFor the usedFor to set
     */
    public void setUsedFor(List<String> usedFor) {
        this.usedFor = usedFor;
    }

    /**
     * Sets the device as wifi only device.
     *
     * @param wifiOnly the wifiOnly to set
     */
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

}
