/*
 * Holds one cart offer entry: its cost, line items, applied offers and offer groups, plus mutable
 * time and status fields that sortEpdsData fills in. Two computed properties read those fields
 * together with the clock and a stored visit time.
 */
package com.samsung.shop.adapters.epds

import com.sec.android.milksdk.util.Prefs

data class EpdsDataModel(
    val cart_id: String,
    val channel_info: ChannelInfo,
    val cost: Cost,
    val coupon_codes: List<String>,
    val coupon_codes_failure_count: Int,
    val currency: String,
    val expiry_date: String,
    val is_otp_required: Boolean,
    val is_strict_zero_discount: Boolean,
    val line_items: Map<String, LineItem>,
    val multi_quantity: Boolean,
    val offer_groups: List<OfferGroup>,
    val offers_applied: Map<String, OffersApplied>,
    val status: String,
    var expiry_time: Long = 0,
    var current_status: String,
    var start_time: Long = 0,
    var expiry_date_text: String
) {
    val isCouponAlreadyViewed: Boolean
        get() {
            // An entry counts as viewed when it started no later than the stored last visit. With
            // no stored time, the 0 default marks only entries whose start_time is 0 or less.
            val lastVisited = Prefs.getLong("epds_section_last_visited_time", 0L)
            return start_time <= lastVisited }
    val couponStatus: String
        get() {
            val isActive = expiry_time > System.currentTimeMillis()
            return if (isActive) "Active" else "Expired"
        }
}
