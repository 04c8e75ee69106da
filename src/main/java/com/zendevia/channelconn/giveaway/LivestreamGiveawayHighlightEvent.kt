/*
 * Describes giveaway highlight changes: a reset carrying an optional entity, or a single launch,
 * highlight or unhighlight event for one entity.
 */
package com.zendevia.channelconn.giveaway

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamGiveawayHighlightEvent {

    /**
     * A null entity leaves the reset with no highlighted giveaway.
     */
    data class ResetEvent(val highlightedGiveawayEntity: LivestreamEntity.GiveawayEntity?) : LivestreamGiveawayHighlightEvent

    sealed interface SingleEvent : LivestreamGiveawayHighlightEvent {

        /**
         * Every single event carries a non-null entity, so collectors can read it without checking
         * the subtype.
         */
        val giveawayEntity: LivestreamEntity.GiveawayEntity

        data class Launched(override val giveawayEntity: LivestreamEntity.GiveawayEntity) :
            SingleEvent

        data class Highlighted(override val giveawayEntity: LivestreamEntity.GiveawayEntity) :
            SingleEvent

        data class UnHighlighted(override val giveawayEntity: LivestreamEntity.GiveawayEntity) :
            SingleEvent
    }
}
