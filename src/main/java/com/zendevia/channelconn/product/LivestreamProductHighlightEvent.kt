package com.zendevia.channelconn.product

import com.zendevia.channelconn.LivestreamEntity

/**
 * Events for a Product Highlight event
 * @sample:
 * ProductHighlight Event: LivestreamProductHighlightEvent.SingleEvent.Highlighted
 * ProductUnHighlight Event: LivestreamProductHighlightEvent.SingleEvent.UnHighlighted
 * Multiple ProductHighlight Event: LivestreamProductHighlightEvent.MultiEvent.Highlighted
 * Multiple ProductUnHighlight Event: LivestreamProductHighlightEvent.MultiEvent.UnHighlighted
 */
public sealed interface LivestreamProductHighlightEvent {
    /**
     * Set of Products that was highlighted at once
     */
    public sealed interface MultiEvent : LivestreamProductHighlightEvent {
        /**
         * Shared by both multi-event variants, so a handler can read the list without checking
         * which one it got.
         */
        public val productEntities: List<LivestreamEntity.ProductEntity>

        /**
         * All products in the list became highlighted in one step.
         */
        public data class Highlighted(override val productEntities: List<LivestreamEntity.ProductEntity>) : MultiEvent
        public data class UnHighlighted(override val productEntities: List<LivestreamEntity.ProductEntity>) : MultiEvent
    }

    /**
     * Singular product that was highlighted
     */
    public sealed interface SingleEvent : LivestreamProductHighlightEvent {
        /**
         * Shared by both single-event variants, so a handler can read the product without matching
         * on the subtype.
         */
        public val productEntity: LivestreamEntity.ProductEntity

        /**
         * Exactly one product became highlighted.
         */
        public data class Highlighted(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
        public data class UnHighlighted(override val productEntity: LivestreamEntity.ProductEntity) : SingleEvent
    }

    /**
     * Notification of the products that are currently highlighted
     */
    public data class ResetEvent(val highlightedProductEntities: List<LivestreamEntity.ProductEntity>) : LivestreamProductHighlightEvent
}
