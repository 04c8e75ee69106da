/*
 * Eligibility check request; promoId is serialized under the camelCase key "promoId", and
 * timestamp is sent as a string.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCheckPromotionEligibilityRequestPayload {
    @SerializedName("promoId")
    public String promoId;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("imei")
    public String imei;
    @SerializedName("phone")
    public String phone;
}
