/*
 * Holds a chosen trade-in device's category, series, brand, name and condition, each mapped by
 * Gson to the JSON key of the same name.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

/**
 * The matching deepCopy builds a new instance, so reassigning a var on the copy leaves the
 * original unchanged.
 */
@DeepCopy
data class SelectedTradeInProduct(
    @SerializedName("category") var category: String,
    @SerializedName("series") var series: String,
    @SerializedName("brand") var brand: String,
    @SerializedName("name") var name: String,
    @SerializedName("condition") var condition: String
)
