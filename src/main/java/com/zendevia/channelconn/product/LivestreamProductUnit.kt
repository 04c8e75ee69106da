/*
 * Holds one product unit record with prices, a URL, options, optional image fields and a position,
 * each property bound to a snake_case JSON key.
 */
package com.zendevia.channelconn.product

import com.zendevia.gson.annotations.SerializedName

/**
 * Only the nullable fields and unitOptionsV2, which defaults to an empty list, have defaults; id,
 * both prices, unitUrl and unitPosition must be passed when constructing it.
 */
data class LivestreamProductUnit(
    @SerializedName("unit_ext_id")
    var unitExtId: String? = null,
    @SerializedName("id")
    var id: String,
    @SerializedName("unit_name")
    var unitName: String? = null,
    @SerializedName("unit_price")
    var unitPrice: Double,
    @SerializedName("unit_original_price")
    var unitOriginalPrice: Double,
    @SerializedName("unit_url")
    var unitUrl: String,
    @SerializedName("unit_options_v2")
    var unitOptionsV2: List<LivestreamUnitOptions> = emptyList(),
    @SerializedName("image_src")
    var imageSrc: String? = null,
    @SerializedName("image_id")
    var imageId: String? = null,
    @SerializedName("unit_position")
    var unitPosition: Int,
)
