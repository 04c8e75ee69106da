/*
 * Both card kinds expose the product id and a click handler taking an Int.
 */
package com.zendevia.shopping.view.productcards

/** One card of the product cards row: the default card or a card the host app draws. */
interface ProductCardItem {
    val productId: String
    val onItemClick: (Int) -> Unit
}
