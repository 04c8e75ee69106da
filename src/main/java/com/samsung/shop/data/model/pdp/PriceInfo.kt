/*
 * An immutable price with a float amount and a currency string, read from JSON by Gson through the
 * serialized field names.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class PriceInfo(
    @SerializedName("amount") val amount: Float,
    @SerializedName("currency") val currency: String,
)
