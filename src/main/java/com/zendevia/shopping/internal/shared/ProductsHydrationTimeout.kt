/*
 * Launches the hydration notifier on the default dispatcher in the caller's scope, then waits up
 * to five seconds for the first product list from that same hydrator.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.ProductHydratorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Attempts to hydrate the provided [products] with a configured [ProductHydrationListener] with a timeout.
 * If hydration fails or times out, it returns the original [products] instead.
 */
internal class ProductsHydrationTimeout(
    private val viewModel: ShoppingStateHolder,
    private val products: List<Product>
) {
    /**
     * Milliseconds passed to withTimeout, so five seconds.
     */
    private val HYDRATION_TIMEOUT = 5_000L

    suspend operator fun invoke(scope: CoroutineScope): List<Product> {
        val hydrationListener = viewModel.shoppingImpl.productHydrationListener
        // With no listener or an empty list, the input is returned unchanged and no hydrator is
        // created.
        if (hydrationListener == null || products.isEmpty()) return products

        val hydratorImpl = ProductHydratorImpl(products)
        try {
            scope.launch(Dispatchers.Default) {
                ProductHydrationNotifier(
                    viewModel = viewModel,
                    products = products,
                    hydrator = hydratorImpl
                ).invoke()
            }
            return try {
                // The notifier is launched first, so the listener can start work while this
                // coroutine waits; on timeout the original list is returned.
                withTimeout(HYDRATION_TIMEOUT) { ProductsFetcher(hydratorImpl).invoke() }
            } catch (_: TimeoutCancellationException) {
                products
            }
        } catch (_: Exception) {
            return products
        } finally {
            // Runs on every exit, whether result, timeout or exception, cancelling the hydrator's
            // scope.
            hydratorImpl.scope.coroutineContext.cancel()
        }
    }
}
