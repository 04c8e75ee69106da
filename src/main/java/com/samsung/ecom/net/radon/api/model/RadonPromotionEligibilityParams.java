/*
 * Promotion eligibility request fields, using the JSON keys "imei" and "promo_id".
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonPromotionEligibilityParams {
    @SerializedName("imei")
    public String imei;
    @SerializedName("promo_id")
    public String promo_id;
}
