/*
 * Gson-mapped object for the context block of a platform error response, reached through
 * PlatformError.getContext after PlatformException.getPlatformError parses an error body. Each
 * field maps to the JSON key named in its SerializedName and is null when that key is absent.
 */
package com.samsung.sdkcontentservices.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformErrorContext {

    /**
     * Expose only matters if the Gson instance is built to exclude fields without the annotation;
     * SerializedName fixes the JSON key whatever the field is named.
     */
    @Expose
    @SerializedName("application")
    private String application;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("deviceIdentityType")
    private String deviceIdentityType;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("customerId")
    private String customerId;
    /**
     * Stored as a String, so Gson reads a JSON string here and turns a JSON number into its text.
     */
    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    /**
     * @return The application
     */
    public String getApplication() {
        return application;
    }

    /**
     * @param application The application
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * @return The path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param path The path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return The deviceIdentityType
     */
    public String getDeviceIdentityType() {
        return deviceIdentityType;
    }

    /**
     * @param deviceIdentityType The deviceIdentityType
     */
    public void setDeviceIdentityType(String deviceIdentityType) {
        this.deviceIdentityType = deviceIdentityType;
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId The customerId
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * @return The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every field, nulls included, using commons-lang3
        // ToStringBuilder.
        return org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString(this);
    }

}
