/*
 * Holds one unit's optional id, its price and an optional original price.
 */
package com.zendevia.shopping.view.productcards

data class UnitDetails(
    val id: String?,
    val price: Price,
    val originalPrice: Price?,
)
