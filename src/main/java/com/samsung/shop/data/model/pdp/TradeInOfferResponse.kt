/*
 * Holds one trade-in device offer read from JSON by Gson, with each annotated field filled from
 * the key it names.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

/**
 * isSelected and type carry no SerializedName, so Gson matches them by their own names; unlike the
 * other fields they are var, so they can change after parsing.
 */
@DeepCopy
data class TradeInOfferResponse(
    @SerializedName("id")  val deviceId: String,
    @SerializedName("category")  val category: String,
    @SerializedName("brand")  val brand: String,
    @SerializedName("name")  val name: String,
    @SerializedName("series")  val series: String,
    @SerializedName("partner")  val partner: String,
    @SerializedName("trade_in_type")  val tradeInType: String,
    @SerializedName("variant")  val variant: String,
    @SerializedName("estimated_discount")  val estimatedDiscount: EstimatedTradeInDiscount,
    @SerializedName("offer_id")  val offer_id: String,
    @SerializedName("delayed_gratification")  val delayed_gratification: Boolean,
    var isSelected: Boolean,
    var type: String?
)
