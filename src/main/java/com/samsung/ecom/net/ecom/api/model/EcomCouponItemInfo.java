/*
 * Coupon details from the server, including usage counts, sales pitches and per-SKU discounts;
 * instances sort by how often the user has redeemed them.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCouponItemInfo implements Comparable {

    @SerializedName("coupon_code")
    public String coupon_code;

    @SerializedName("offer_id")
    public String offer_id;

    @SerializedName("start_date")
    public String start_date;

    @SerializedName("end_date")
    public String end_date;

    @SerializedName("offer_type")
    public String offer_type;

    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("coupon_available_limit")
    public int coupon_available_limit;

    @SerializedName("coupon_redeemed_count_by_user")
    public int coupon_redeemed_count_by_user;

    @SerializedName("sales_pitch")
    public List<String> sales_pitch;

    @SerializedName("formatted_sales_pitch")
    public List<String> formatted_sales_pitch;

    @SerializedName("discount")
    public List<Discount> discounts;

    /**
     * Returns the difference of the redeemed counts, giving ascending order: 2 against 5 yields
     * -3, so the coupon used twice sorts first. o must be an EcomCouponItemInfo, or the cast
     * throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return (this.coupon_redeemed_count_by_user - ((EcomCouponItemInfo) o).coupon_redeemed_count_by_user);
    }

    public class Discount {
        @SerializedName("discount_sku")
        public String discount_sku;
        @SerializedName("discount_amount")
        public Float discount_amount;
    }
}
