/*
 * Describes changes to the highlighted poll, either as a reset to one state or as single highlight
 * and unhighlight events.
 */
package com.zendevia.channelconn.poll

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamPollHighlightEvent {
    /**
     * A null entity means the reset leaves no poll highlighted.
     */
    data class ResetEvent(val highlightedPollEntity: LivestreamEntity.PollEntity?) :
        LivestreamPollHighlightEvent

    /**
     * Both single events give the affected poll through the shared pollEntity property, so
     * handlers can read it without matching the subtype.
     */
    sealed interface SingleEvent : LivestreamPollHighlightEvent {
        val pollEntity: LivestreamEntity.PollEntity

        data class Highlighted(override val pollEntity: LivestreamEntity.PollEntity) : SingleEvent
        data class UnHighlighted(override val pollEntity: LivestreamEntity.PollEntity) : SingleEvent
    }
}
