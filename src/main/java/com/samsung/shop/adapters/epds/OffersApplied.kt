/*
 * Applied offer record; dates are kept as plain Strings, sales_pitch as List<Any>.
 */
package com.samsung.shop.adapters.epds

data class OffersApplied(
    val campaign_id: String,
    val end_date: String,
    val name: String,
    val offer_id: String,
    val sales_pitch: List<Any>,
    val search_tags: List<String>,
    val start_date: String,
    val type: String
)
