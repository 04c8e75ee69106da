/*
 * Holds one discount amount as a Float, unlike the string amounts in Cost.
 */
package com.samsung.shop.adapters.epds

data class Discount(
    val amount: Float
)
