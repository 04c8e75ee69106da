/*
 * Mutable holder for one coupon offer: code, id and dates as nullable strings, times as Long
 * values, usage counts, discount amount and status flags.
 */
package com.samsung.shop.data.model.pdp

/**
 * Every field has a default, so an instance can be built with no arguments and filled in later.
 */
data class ProductSection20kDiscount(
    var coupon_code: String? = null,
    var offer_id: String? = null,
    var offer_type: String? = null,
    var start_date: String? = null,
    var end_date: String? = null,
    var start_date_time: Long = 0,
    var end_date_time: Long = 0,
    var coupon_available_limit: Int = 0,
    var coupon_redeemed_count_by_user: Int = 0,
    var sales_pitch: String? = null,
    var formatted_sales_pitch: String? = null,
    var discount_sku: String? = null,
    var discount_amount: Float = 0f,
    var coupon_expired: Boolean = false,
    var coupon_redeemed: Boolean = false,
    var coupon_list_empty: Boolean = false,
    var coupon_invalid: Boolean = false
)
