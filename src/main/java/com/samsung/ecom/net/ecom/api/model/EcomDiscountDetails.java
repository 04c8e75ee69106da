/*
 * Each part is its own currency object. Each part or list may be null when its key is absent, so
 * readers must check before summing or iterating.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Breakdown of a discount: EPP, order-level and shipping parts, coupons and SKU offers.
 */
public class EcomDiscountDetails {
    @SerializedName("epp")
    public EcomCurrency epp;

    @SerializedName("order_level")
    public EcomCurrency orderLevel;

    @SerializedName("shipping")
    public EcomCurrency shipping;

    @SerializedName("coupon_discounts")
    public List<EcomCouponDiscount> couponDiscounts;

    @SerializedName("sku_offer")
    public List<EcomSkuOffer> skuOffer;
}
