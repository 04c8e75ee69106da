/*
 * Pairs a line item id with a list of integer associated quantities.
 */
package com.samsung.shop.adapters.epds

data class Discounted(
    val associated_quantities: List<Int>,
    val line_item_id: String
)
