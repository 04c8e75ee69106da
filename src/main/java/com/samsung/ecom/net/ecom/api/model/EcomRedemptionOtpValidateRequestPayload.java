/*
 * Validation request carrying the entered one-time code plus the same IMEI, promotion id list and
 * phone number fields as the OTP start request.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * For OTP validation
 */
public class EcomRedemptionOtpValidateRequestPayload {

    @SerializedName("otp")
    public String otp;

    @SerializedName("imei")
    public String imei;

    @SerializedName("promotion_ids")
    public List<String> promotionIds;

    @SerializedName("phone_number")
    public String phoneNumber;
}
