/*
 * Describes one subscriber: phone and identifiers as plain strings, with the current plan and
 * device identifier nested as their own objects.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSubscriberDetails {

    @SerializedName("phone")
    public String phone;

    @SerializedName("current_plan")
    public EcomPlan currentEcomPlan;

    @SerializedName("device_id")
    public EcomDeviceIdentifier deviceId;

    @SerializedName("iccid")
    public String iccid;

    @SerializedName("msid")
    public String msid;
}
