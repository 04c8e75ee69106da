/*
 * Mutable name/value pair whose fields serialize under the keys "name" and "value".
 */
package com.zendevia.channelconn.product

import com.zendevia.gson.annotations.SerializedName

data class LivestreamUnitOptions(
    @SerializedName("name") var name: String,
    @SerializedName("value") var value: String
)
