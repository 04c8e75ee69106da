/*
 * Gson fills these public fields from their @SerializedName keys. setExpirationStatus only
 * overwrites isExpired and leaves the other parsed fields as they are.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A referred friend's coupon in the referral status; no coupon code yet means the coupon is still
 * expected.
 */
public class Beneficiaries {
    @SerializedName("coupon_code")
    public String couponCode;

    /** Expiry date in the server's date format. */
    @SerializedName("expiry_date")
    public String expiry_date;

    /**
     * Stays false when the key is missing from the JSON, since Gson leaves a primitive field at
     * its default.
     */
    @SerializedName("is_expired")
    public boolean isExpired;

    @SerializedName("is_coupon_redeemed")
    public boolean isCouponRedeemed;

    public void setExpirationStatus(boolean expired) {
        this.isExpired = expired;
    }
}
