/*
 * Converts each shared shopping state into the product list state and passes it to a downstream
 * collector. For every product it builds a list item with localized price labels, theme colors and
 * key moment data. The locale, key moments and theme are read from the view model again on each
 * emission.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.common.player.PlayerVersion
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.getPriceLabels
import com.zendevia.shopping.internal.getSecondaryTextColor
import com.zendevia.shopping.internal.shared.ShoppingState
import kotlinx.coroutines.flow.FlowCollector

internal class ProductsStateMapper(
    private val downstream: FlowCollector<ProductsState>,
    private val viewModel: ProductsViewModel,
) : FlowCollector<ShoppingState?> {

    override suspend fun emit(value: ShoppingState?) {
        val parsedProducts = mutableListOf<ProductListItem>()
        val locale = viewModel.localeProvider.locale
        // A null state yields an empty product list.
        val productsInternal = value?.productsList ?: emptyList()

        val keyMoments = viewModel.sharedViewModel.keyMoments
        // Player version V2 always uses the light theme and ignores the configured one.
        val theme = if (viewModel.playerVersion == PlayerVersion.V2) {
            ShoppingTheme.LIGHT
        } else {
            viewModel.viewOptions.theme
        }

        // Key moments match products by id. The flag is true if any key moment matches, and the
        // click handler comes from the first match, or is null when none matches. A null hidden
        // value counts as not hidden.
        productsInternal.forEach { product ->
            parsedProducts.add(
                ProductListItem(
                    productName = product.name,
                    priceLabel = product.getPriceLabels(locale),
                    product = product,
                    iconUrl = product.mainProductImage?.url,
                    hidePrice = product.hidePrice,
                    primaryTextColor = theme.getMainTextColor(),
                    secondaryTextColor = theme.getSecondaryTextColor(),
                    theme = theme,
                    hasKeyMoment = keyMoments.any { it.product.id == product.id },
                    hidden = product.hidden ?: false,
                    onKeyMomentClicked = keyMoments.find { it.product.id == product.id }?.onClicked,
                ),
            )
        }

        downstream.emit(
            ProductsState(
                productsItems = parsedProducts,
            ),
        )
    }
}
