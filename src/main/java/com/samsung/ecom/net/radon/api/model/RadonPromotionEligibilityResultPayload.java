/*
 * Eligibility result fields. is_eligible is a String, not a Boolean, so callers must compare its
 * text.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

public class RadonPromotionEligibilityResultPayload {
    @SerializedName("code")
    public String code;
    @SerializedName("coupon_code")
    public String coupon_code;
    @SerializedName("is_eligible")
    public String is_eligible;
}
