/*
 * Eligibility check request that pairs a device IMEI and phone number with a list of promotion ids
 * sent as a JSON array.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * for check eligibility
 */
public class EcomRedemptionCheckEligibilityRequestPayload {

    @SerializedName("imei")
    public String imei;

    @SerializedName("promotion_ids")
    public List<String> promotionIds;

    @SerializedName("phone_number")
    public String phoneNumber;
}
