/*
 * One applied coupon: its code, its offer type and the discount as a currency amount.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCouponDiscount {
    @SerializedName("coupon_code")
    public String couponCode;
    @SerializedName("offer_type")
    public String offerType;
    @SerializedName("discount")
    public EcomCurrency discount;
}
