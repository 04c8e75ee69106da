/*
 * Plain mutable record for one device's eligibility entry: a numeric code, a message, a status
 * string and the device's imei and mac. Gson writes the public fields directly, and the two string
 * constants are not used inside the class.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;

public class PromoDeviceEligibility {
    public final static String ELIGIBLE = "ELIGIBLE";
    public final static String INELIGIBLE = "INELIGIBLE";

    @SerializedName("code")
    public Integer mCode;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("status")
    public String status;

    @SerializedName("imei")
    public String imei;

    @SerializedName("mac")
    public String mac;



}
