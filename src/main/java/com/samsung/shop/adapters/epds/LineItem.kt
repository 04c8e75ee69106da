/*
 * Immutable record of one line item, nesting its attributes and cost details.
 */
package com.samsung.shop.adapters.epds

data class LineItem(
    val attributes: Attributes,
    val line_item_cost: LineItemCost,
    val line_item_id: String,
    val original_sku_id: String,
    val quantity: Int,
    val skip_inventory: Boolean,
    val sku_id: String
)
