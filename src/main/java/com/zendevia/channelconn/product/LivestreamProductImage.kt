/*
 * Holds one product image record whose properties are bound to snake_case JSON keys by
 * @SerializedName; only imagePosition is nullable.
 */
package com.zendevia.channelconn.product

import com.zendevia.gson.annotations.SerializedName

data class LivestreamProductImage(
    @SerializedName("id")
    var id: String,
    @SerializedName("image_src")
    var imageSrc: String,
    @SerializedName("image_id")
    var imageId: String,
    @SerializedName("image_position")
    var imagePosition: Int?,
)
