package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Discount amount carries its own currency.
 */
public class EcomCouponDiscount {
    @c("coupon_code")
    public String couponCode;
    @c("offer_type")
    public String offerType;
    @c("discount")
    public EcomCurrency discount;
}
