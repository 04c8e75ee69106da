/*
 * Holds a promo code under the JSON key promo_code and converts it into the V3 and V4 request
 * payloads, which carry the same value under coupon_code.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomPromoCodePayload {
    @SerializedName("promo_code")
    public String promoCode;

    /**
     * Copies only the string reference, so a null promoCode yields a payload whose couponCode is
     * also null.
     */
    public EcomPromoCodePayloadV3 convertToV3Payload() {
        EcomPromoCodePayloadV3 payloadV3 = new EcomPromoCodePayloadV3();
        payloadV3.couponCode = promoCode;
        return payloadV3;
    }

    public EcomPromoCodePayloadV4 convertToV4Payload() {
        EcomPromoCodePayloadV4 payload = new EcomPromoCodePayloadV4();
        payload.couponCode = promoCode;
        return payload;
    }

    @Override
    public String toString() {
        return "EcomPromoCodePayload{" +
                "promoCode='" + promoCode + '\'' +
                '}';
    }
}
