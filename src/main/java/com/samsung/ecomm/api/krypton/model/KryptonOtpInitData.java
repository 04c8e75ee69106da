/*
 * Data from the OTP init call: a phone number, an IMEI, a status code and a message.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonOtpInitData {

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @Expose
    @SerializedName("imei")
    public String imei;
    /**
     * A primitive int, so it is 0 when "statusCode" is missing.
     */
    @Expose
    @SerializedName("statusCode")
    public int statusCode;
    @Expose
    @SerializedName("msg")
    public String message;

    /**
     * The string output includes only statusCode, under the label "success". The phone number and
     * IMEI are left out.
     */
    @Override
    public String toString() {
        return "EcomApiStatus{" +
                "success=" + statusCode +
                '}';
    }
}
