/*
 * Gson fills these public fields, which are named exactly as their JSON keys, from the decoded
 * token or the OTP response. Any key the response omits stays null, including the verified phone
 * number.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * User details carried in a decoded JWT or an OTP verification response.
 */
public class EcomDecodeUserInfo {
    @SerializedName("email_address")
    public String email_address;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("otp_verified_phone_number")
    public String otp_verified_phone_number;

    /** e.g. "sa" or "cs_agent" for agent logins. */
    @SerializedName("role")
    public String role;
}
