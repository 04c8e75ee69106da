/*
 * Exposes product update events as a Flow where every emission is a list of Product.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import kotlinx.coroutines.flow.Flow
import com.zendevia.common.product.Product

internal interface UpdateProductEventsRepository {
    val updateProductsEventsFlow: Flow<List<Product>>
}
