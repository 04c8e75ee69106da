/*
 * Sets the product state before navigating, so it is in place when navigation runs; unlike
 * ProductDetailsOpener, it leaves the back stack untouched.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.update

/** Opens product detail screen with open animation and dispatches OpenCartAction. */
internal class ProductDetailsOpenerAnimated(
    private val viewModel: ShoppingStateHolder,
    private val product: Product
) { operator fun invoke() {
    val newState = viewModel.createProductState(product)
    viewModel.productState.update { _ -> newState }
    viewModel.navigateTo(ScreenType.PRODUCT_DETAILS, true)
    viewModel.dispatchAction(OpenCartAction)
} }
