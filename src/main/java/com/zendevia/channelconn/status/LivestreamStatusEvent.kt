/*
 * Models livestream status changes as a closed set of events, each turned into a LivestreamStatus
 * by mapToStatus; replayUrl and skipsTo appear only on update and completion events.
 */
package com.zendevia.channelconn.status

import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload

internal sealed interface LivestreamStatusEvent {
    object Idle : LivestreamStatusEvent

    data class Activated(
        val payload: MultihostLivestreamProviderPayload?,
    ) : LivestreamStatusEvent

    data class Paused(
        val payload: MultihostLivestreamProviderPayload?,
    ) : LivestreamStatusEvent

    object Resume : LivestreamStatusEvent

    data class UpdateLivestream(
        val replayUrl: String?,
        val skipsTo: Int?,
    ) : LivestreamStatusEvent

    data class CompleteLivestream(
        val replayUrl: String?,
        val skipsTo: Int?,
    ) : LivestreamStatusEvent

    /**
     * UpdateLivestream yields null because it maps to no status; CompleteLivestream becomes REPLAY
     * only when hasReplay is true, so false gives COMPLETED.
     */
    fun mapToStatus(hasReplay: Boolean): LivestreamStatus? = when (this) {
        is Activated, Resume -> LivestreamStatus.ACTIVE
        is Paused -> LivestreamStatus.PAUSED
        is CompleteLivestream -> if (hasReplay) LivestreamStatus.REPLAY else LivestreamStatus.COMPLETED
        Idle -> LivestreamStatus.IDLE
        is UpdateLivestream -> null
    }
}
