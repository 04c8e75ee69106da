/*
 * One device entry read from the device_model and device_name JSON keys.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class PromotionDeviceModels {
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_name")
    public String deviceName;
}
