/*
 * Exchange offer details that Gson reads from JSON, mostly as read-only fields. isSelected and
 * type are mutable and have no SerializedName, so Gson maps them by their field names, and type
 * may be null.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class ExchangeDeviceOfferResponse(
    @SerializedName("id")
    val deviceId: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("series")
    val series: String,
    @SerializedName("variant")
    val variant: String,
    @SerializedName("estimated_discount")
    val estimatedDiscount: EstimatedDiscount,
    @SerializedName("offer_id")
    val offer_id: String,
    @SerializedName("delayed_gratification")
    val delayed_gratification: Boolean,
    var isSelected: Boolean,
    var type: String?
)
