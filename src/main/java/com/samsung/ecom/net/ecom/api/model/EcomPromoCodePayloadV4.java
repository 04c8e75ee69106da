/*
 * Carries one coupon code under the JSON key coupon_code, with the same field and key as the V3
 * payload.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoCodePayloadV4 {
    @SerializedName("coupon_code")
    public String couponCode;

    @Override
    public String toString() {
        return "EcomPromoCodePayloadV3{" +
                "couponCode='" + couponCode + '\'' +
                '}';
    }
}
