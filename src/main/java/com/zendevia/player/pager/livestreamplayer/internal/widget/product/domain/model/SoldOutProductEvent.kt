/*
 * Models sold-out changes as a sealed hierarchy: single-product Disabled and Enabled events share
 * a product property, while Reset instead carries a list of disabled products.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model

import com.zendevia.common.livestream.LivestreamProduct

internal sealed interface SoldOutProductEvent {
    sealed interface SingleProduct : SoldOutProductEvent {
        val product: LivestreamProduct

        data class Disabled(
            override val product: LivestreamProduct
        ) : SingleProduct

        data class Enabled(
            override val product: LivestreamProduct
        ) : SingleProduct
    }

    data class Reset(
        val disabledProducts: List<LivestreamProduct>
    ) : SoldOutProductEvent
}
