/*
 * Models highlight changes for link entities: a change for one entity, a change for a list, or a
 * reset with a list.
 */
package com.zendevia.channelconn.link

import com.zendevia.channelconn.LivestreamEntity

internal sealed interface LivestreamLinkHighlightEvent {
    sealed interface SingleEvent : LivestreamLinkHighlightEvent {
        val linkEntity: LivestreamEntity.LinkEntity

        data class Highlighted(override val linkEntity: LivestreamEntity.LinkEntity) : SingleEvent
        data class UnHighlighted(override val linkEntity: LivestreamEntity.LinkEntity) : SingleEvent
    }

    /**
     * Mirrors the single-entity Highlighted and UnHighlighted pair, but for a list.
     */
    sealed interface MultiEvent : LivestreamLinkHighlightEvent {
        val linkEntities: List<LivestreamEntity.LinkEntity>

        data class Highlighted(override val linkEntities: List<LivestreamEntity.LinkEntity>) : MultiEvent
        data class UnHighlighted(override val linkEntities: List<LivestreamEntity.LinkEntity>) : MultiEvent
    }

    /**
     * Carries the list held under highlightedLinkEntity and has no highlight or unhighlight
     * variant.
     */
    data class ResetEvent(val highlightedLinkEntity: List<LivestreamEntity.LinkEntity>) :
        LivestreamLinkHighlightEvent
}
