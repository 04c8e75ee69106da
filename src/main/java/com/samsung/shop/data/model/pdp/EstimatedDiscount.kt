/*
 * Trade-in price breakdown of exchange value, exchange discount, an optional special discount and
 * a total, each a PriceInfo; only special_discount may be null.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class EstimatedDiscount (
    @SerializedName("exchange_value")
    val exchangeValue : PriceInfo,
    @SerializedName("exchange_discount")
    val exchange_discount : PriceInfo,
    @SerializedName("special_discount")
    val special_discount : PriceInfo?,
    @SerializedName("total")
    val total : PriceInfo
    )
