/*
 * Describes the client placing the order: browser, OS, client type, device type and a platform
 * flag, each under its own JSON key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartDeviceAttributes {
    @SerializedName("browser")
    public String browser;
    @SerializedName("os")
    public String os;
    @SerializedName("client_type")
    public String clientType;
    @SerializedName("device_type")
    public String deviceType;
    /**
     * Unlike the other fields, platform is a primitive boolean. It reads false when the key is
     * missing, and it cannot hold a text value.
     */
    @SerializedName("platform")
    public boolean platform;

    @Override
    public String toString() {
        return "EcomCartDeviceAttributes{" +
                "browser='" + browser + '\'' +
                ", os=" + os +
                ", client_type='" + clientType + '\'' +
                ", device_type=" + deviceType +
                ", platform='" + platform + '\'' +
                '}';
    }
}
