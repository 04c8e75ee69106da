/*
 * Models the timed actions of a livestream replay as a closed set of immutable value types, each
 * with an id and elapsed time plus any entity or message it acts on. Because the interface is
 * sealed, a `when` over an action can cover every variant without an else branch.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.channelconn.LivestreamEntity

sealed interface LivestreamReplayAction {
    val actionId: String
    /**
     * The unit is not fixed here, so producers and readers must agree on it.
     */
    val elapsedTime: Double

    /**
     * Data-class equality includes actionId, so otherwise identical actions with different ids are
     * unequal.
     */
    data class UnhighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    /**
     * Nothing stops the list from being empty.
     */
    data class MultiHighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entities: List<LivestreamEntity>,
    ) : LivestreamReplayAction

    data class MultiUnhighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entities: List<LivestreamEntity>,
    ) : LivestreamReplayAction

    data class PinMessage(
        override val actionId: String,
        override val elapsedTime: Double,
        val messageText: String,
        val username: String
    ) : LivestreamReplayAction

    /**
     * Carries no message text, so it cannot name which pinned message it removes.
     */
    data class UnpinMessage(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    data class EnableEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    data class DisableEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    data class HighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    /**
     * This variant and the next two carry only the shared id and time.
     */
    data class StreamerJoin(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    data class StreamerLeave(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    data class CompleteLivestream(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction
}
