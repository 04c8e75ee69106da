/*
 * Carries the same three fields as the eligibility request, namely the IMEI, the promotion id list
 * and the phone number, to start an OTP.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OTP Init Request Payload
 */
public class EcomRedemptionOtpInitRequestPayload {

    @SerializedName("imei")
    public String imei;

    @SerializedName("promotion_ids")
    public List<String> promotionIds;

    @SerializedName("phone_number")
    public String phoneNumber;
}
