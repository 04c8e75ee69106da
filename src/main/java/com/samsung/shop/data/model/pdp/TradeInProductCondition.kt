/*
 * Groups the min, max and avg condition details of a trade-in product, read by Gson; the avg key
 * fills average.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class TradeInProductCondition(
    @SerializedName("min") var min: TradeInProductConditionDetails,
    @SerializedName("max") var max: TradeInProductConditionDetails,
    @SerializedName("avg") var average: TradeInProductConditionDetails
)
