/*
 * An OTP result with a code, a name and the init data.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonOtpResult {

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * This is null if "data" is absent, so callers check it before they read statusCode or
     * message.
     */
    @Expose
    @SerializedName("data")
    public KryptonOtpInitData data;

}
