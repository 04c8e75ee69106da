/*
 * Groups a discount with shipping, subtotal and tax amounts as floats.
 */
package com.samsung.shop.adapters.epds

data class QuantityGroup(
    val discount: Discount,
    val shipping: Float,
    val subtotal: Float,
    val tax: Float
)
