/*
 * Display data for one product row in ProductsAdapter; hidden selects the empty hidden-row layout,
 * and the adapter passes both text colours to context.color as colour resource ids.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ProductPriceLabel

internal data class ProductListItem(
    val productName: String,
    val priceLabel: ProductPriceLabel,
    val iconUrl: String?,
    val product: Product,
    val hidePrice: Boolean,
    val primaryTextColor: Int,
    val secondaryTextColor: Int,
    val theme: ShoppingTheme,
    val hasKeyMoment: Boolean,
    val onKeyMomentClicked: (() -> Unit)?,
    val hidden: Boolean,
)
