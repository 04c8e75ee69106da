/*
 * Holds one exchange step's title, description and image string; all three are required and
 * non-null.
 */
package com.samsung.shop.data.model.pdp

data class ExchangeStep(
    val step: String,
    val desc: String,
    val image: String
)
