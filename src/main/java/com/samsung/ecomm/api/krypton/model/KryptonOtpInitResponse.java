/*
 * The OTP init response, which holds one KryptonOtpResult under "result".
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonOtpInitResponse {
    @Expose
    @SerializedName("result")
    public KryptonOtpResult result;


}
