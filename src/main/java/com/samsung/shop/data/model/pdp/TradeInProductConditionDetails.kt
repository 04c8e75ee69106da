/*
 * Holds a title and description pair that Gson reads from the title and description keys.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class TradeInProductConditionDetails(
    @SerializedName("title")  var title: String,
    @SerializedName("description") var description: String
)
