/*
 * Holds the list items that the products screen renders.
 */
package com.zendevia.shopping.internal.products

internal data class ProductsState(val productsItems: List<ProductListItem>)
