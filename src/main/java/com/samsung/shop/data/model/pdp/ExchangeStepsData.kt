/*
 * Groups exchange steps into deferred and instant lists, which Gson reads from the deferred_steps
 * and instant_steps keys.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

data class ExchangeStepsData(
    @SerializedName("deferred_steps")
    val deferredSteps: List<ExchangeStep>,
    @SerializedName("instant_steps")
    val instantSteps: List<ExchangeStep>
)
