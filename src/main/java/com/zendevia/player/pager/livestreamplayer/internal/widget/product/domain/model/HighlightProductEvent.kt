/*
 * Models highlight changes as a sealed hierarchy, so a when over it can be exhaustive. Single and
 * multiple variants each come in Highlighted and UnHighlighted forms, exposing a shared product or
 * products property.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model

import com.zendevia.common.livestream.LivestreamProduct

internal sealed interface HighlightProductEvent {
    sealed interface SingleProduct : HighlightProductEvent {
        val product: LivestreamProduct

        data class Highlighted(
            override val product: LivestreamProduct
        ) : SingleProduct

        data class UnHighlighted(
            override val product: LivestreamProduct
        ) : SingleProduct
    }

    sealed interface MultipleProduct : HighlightProductEvent {
        val products: List<LivestreamProduct>

        data class Highlighted(
            override val products: List<LivestreamProduct>
        ) : MultipleProduct

        data class UnHighlighted(
            override val products: List<LivestreamProduct>
        ) : MultipleProduct
    }

    /**
     * Reset is neither Highlighted nor UnHighlighted and holds its list under highlightProducts,
     * so a when over this type needs its own branch.
     */
    data class Reset(
        val highlightProducts: List<LivestreamProduct>
    ) : HighlightProductEvent
}
