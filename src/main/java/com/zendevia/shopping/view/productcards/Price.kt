/*
 * Holds a price amount and its currency code, both nullable.
 */
package com.zendevia.shopping.view.productcards

data class Price(
    val amount: Double?,
    val currencyCode: String?
)
