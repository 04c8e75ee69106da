/*
 * Gson writes the inherited OTP-start fields together with verify_phone_number in one object; a
 * null flag is left out.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * OTP start request of a store (EPP) user; adds the phone-verification flag.
 */
public class EcomEppOtpInitRequestPayload extends EcomOtpInitRequestPayload {
    @SerializedName("verify_phone_number")
    public Boolean verifyPhoneNumber;
}
