/*
 * Line item cost record: Float prices and a list of quantity groups.
 */
package com.samsung.shop.adapters.epds

data class LineItemCost(
    val quantity_groups: List<QuantityGroup>,
    val regular_price: Float,
    val sale_price: Float,
    val subtotal: Float,
    val total: Float,
    val unit_list_price: Float
)
