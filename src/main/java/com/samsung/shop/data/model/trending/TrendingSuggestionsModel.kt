/*
 * Holds one trending suggestion that Gson maps from the JSON fields store_id, key and frequency.
 */
package com.samsung.shop.data.model.trending

import com.google.gson.annotations.SerializedName

data class TrendingSuggestionsModel (
    @SerializedName("store_id")
    var storeId : String,
    @SerializedName("key")
    var key : String,
    @SerializedName("frequency")
    var frequency: Long
)
