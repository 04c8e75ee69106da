package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Raw Comparable; compareTo casts its argument, so comparing with any other type throws
 * ClassCastException.
 */
public class EcomCouponItemInfo implements Comparable {

    @c("coupon_code")
    public String coupon_code;

    @c("offer_id")
    public String offer_id;

    @c("start_date")
    public String start_date;

    @c("end_date")
    public String end_date;

    @c("offer_type")
    public String offer_type;

    @c("coupon_available_limit")
    public int coupon_available_limit;

    @c("coupon_redeemed_count_by_user")
    public int coupon_redeemed_count_by_user;

    @c("sales_pitch")
    public List<String> sales_pitch;

    @c("formatted_sales_pitch")
    public List<String> formatted_sales_pitch;

    @c("discount")
    public List<Discount> discounts;

    @Override
    public int compareTo(Object o) {
        // Orders ascending by redeemed count; subtraction is fine for counts but could overflow
        // with extreme int values.
        return (this.coupon_redeemed_count_by_user - ((EcomCouponItemInfo) o).coupon_redeemed_count_by_user);
    }

    /**
     * Non-static inner class.
     */
    public class Discount {
        @c("discount_sku")
        public String discount_sku;
        @c("discount_amount")
        public Float discount_amount;
    }
}
