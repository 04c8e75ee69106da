package com.zendevia.channelconn.product

import com.zendevia.channelconn.LivestreamEntity.ProductEntity

/**
 * Disable state comes either as single per-product changes or as a full replacement list, so
 * consumers must handle both.
 */
sealed interface LivestreamProductDisableEvent {

    /**
     * Single events carry exactly one product, letting consumers toggle that entry without
     * rebuilding the whole set.
     */
    sealed interface SingleEvent : LivestreamProductDisableEvent {
        val productEntity: ProductEntity

        /**
         * Event represents disabling of the product
         *
         * @property productEntity disabled product
         */
        data class Disabled(override val productEntity: ProductEntity) : SingleEvent

        /**
         * Event represents enabling of the product
         *
         * @property productEntity enabled product
         */
        data class Enabled(override val productEntity: ProductEntity) : SingleEvent
    }

    /**
     * Event represents a global reset for all disabled products.
     *
     * @property disabledProductEntities the list of disabled products as the new state
     */
    data class ResetEvent(
        val disabledProductEntities: List<ProductEntity>
    ) : LivestreamProductDisableEvent
}
