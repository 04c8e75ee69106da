/*
 * Request parameters for validating a device by serial and device type, serialized under the same
 * serial and device_type keys that the device registration parameters use.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public  class UserProfileValidateDeviceParams extends UserProfileSignedParams {

    @SerializedName("serial")
    @Expose
    private String mSerial;
    @SerializedName("device_type")
    @Expose
    private String mDeviceType;

    /**
     * Both values are stored without checks, so a null serial or device type is kept as null.
     */
    public UserProfileValidateDeviceParams(String serial,
                                           String deviceType) {
        this.mSerial = serial;
        this.mDeviceType = deviceType;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public String toString() {
        // The text begins with the label UserProfileRegisterDeviceParams, so log lines from this
        // class carry that label rather than this class's name.
        return "UserProfileRegisterDeviceParams{" +
                ", mSerial='" + mSerial + '\'' +
                ", mDeviceType='" + mDeviceType + '\'' +
                "} " + super.toString();
    }
}
