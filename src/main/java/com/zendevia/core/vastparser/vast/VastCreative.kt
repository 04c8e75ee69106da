/*
 * Holds one creative's identifiers and its linears, which VastAd reads to collect per-linear
 * tracking URLs.
 */
package com.zendevia.core.vastparser.vast

data class VastCreative(
    val id: String = "",
    val adId: String = "",
    val sequence: Int = 0,
    val universalAdId: String = "",
    val universalAdIdRegistry: String = "",
    val linears: List<VastLinear> = emptyList(),
)
