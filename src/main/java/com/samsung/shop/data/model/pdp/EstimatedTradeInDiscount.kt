/*
 * Minimum, maximum and middle trade-in estimates, each a full EstimatedDiscount breakdown, and all
 * three are required.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class EstimatedTradeInDiscount (
    @SerializedName("min_exchange_value")
    val minExchangeValue : EstimatedDiscount,
    @SerializedName("max_exchange_value")
    val maxExchangeValue : EstimatedDiscount,
    @SerializedName("mid_exchange_value")
    val midExchangeValue : EstimatedDiscount
    )
