/*
 * Package-private model of one rejected coupon, with its reasons read from rejection_reason;
 * toString shows only the coupon code and not the reasons.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  A rejected coupon with its reject reasons
 */
class EcomRejectedCouponInfo {

    @SerializedName("coupon_code")
    public String couponCode;

    @SerializedName("rejection_reason")
    public List<RejectReason> rejectReasons;

    @Override
    public String toString() {
        return EcomRejectedCouponInfo.class.getSimpleName() + "{" +
                "couponCode='" + couponCode + '\'' +
                '}';
    }
}
