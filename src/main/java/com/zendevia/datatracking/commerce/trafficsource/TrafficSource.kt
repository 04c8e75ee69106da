/*
 * Key/value record with an expiration timestamp, where each JSON name matches its property.
 */
package com.zendevia.datatracking.commerce.trafficsource

import com.zendevia.gson.annotations.SerializedName

internal data class TrafficSource(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("expirationTimestamp")
    val expirationTimestamp: Long
)
