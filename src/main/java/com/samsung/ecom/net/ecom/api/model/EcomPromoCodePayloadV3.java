/*
 * Request body carrying one coupon code under the JSON key coupon_code; toString wraps the code in
 * single quotes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoCodePayloadV3 {
    @SerializedName("coupon_code")
    public String couponCode;

    @Override
    public String toString() {
        return "EcomPromoCodePayloadV3{" +
                "couponCode='" + couponCode + '\'' +
                '}';
    }
}
