package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.ProductHydratorImpl
import kotlinx.coroutines.flow.first

/**
 * Waits for the first product list delivered through the hydrator's flow.
 */
internal class ProductsFetcher(private val hydrator: ProductHydratorImpl) { suspend operator fun invoke(): List<Product> = MappedShoppingFlow(hydrator.hydrationEvents).first() }
