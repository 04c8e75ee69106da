/*
 * Offer group record: its discounted entries plus a triggered list typed Any.
 */
package com.samsung.shop.adapters.epds

data class OfferGroup(
    val coupon_code: String,
    val discounted: List<Discounted>,
    val group_id: String,
    val offer_id: String,
    val triggered: List<Any>
)
