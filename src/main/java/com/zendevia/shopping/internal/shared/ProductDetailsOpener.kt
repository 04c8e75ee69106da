package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.update

/**
 * Creates product state, sets it, clears the back stack, navigates to
 * ScreenType.PRODUCT_DETAILS (no animation) and dispatches OpenCartAction.
 */
internal class ProductDetailsOpener(
    private val viewModel: ShoppingStateHolder,
    private val product: Product
) {
    operator fun invoke() {
        // Product state is set before navigating so the details screen opens with this product.
        viewModel.productState.update { _ -> viewModel.createProductState(product) }
        // Clearing first makes product details the only screen, so back leaves it.
        viewModel.backStack.clear()
        viewModel.navigateTo(ScreenType.PRODUCT_DETAILS, false)
        viewModel.dispatchAction(OpenCartAction)
    }
}
