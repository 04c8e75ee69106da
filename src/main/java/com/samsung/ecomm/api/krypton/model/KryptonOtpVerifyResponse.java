/*
 * The OTP verify response: a status code and a JWT string.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonOtpVerifyResponse {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("jwt")
    public String jwt;

    /**
     * The string output includes only statusCode, so the jwt value does not appear in it.
     */
    @Override
    public String toString() {
        return "EcomApiStatus{" +
                "success=" + statusCode +
                '}';
    }
}
