/*
 * Builds video info from the state holder and passes it, with the products and hydrator, to the
 * registered product hydration listener.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.ProductHydratorImpl

internal class ProductHydrationNotifier(
    private val viewModel: ShoppingStateHolder,
    private val products: List<Product>,
    private val hydrator: ProductHydratorImpl
) {
    operator fun invoke() {
        val videoInfo: VideoInfo = viewModel.buildVideoInfo()
        // Nothing is called when no listener is registered.
        viewModel.shoppingImpl.productHydrationListener?.onProductHydration(
            products,
            hydrator,
            videoInfo
        )
    }
}
