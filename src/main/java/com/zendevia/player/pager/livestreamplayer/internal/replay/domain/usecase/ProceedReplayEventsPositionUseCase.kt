/*
 * Moves the replay actions and messages forward to a new playback position. The player's
 * millisecond position is converted to seconds, and the same value goes to the actions repository
 * first and then to the messages repository.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository

internal class ProceedReplayEventsPositionUseCase(
    private val livestreamReplayActionsRepository: LivestreamReplayActionsRepository,
    private val livestreamReplayMessagesRepository: LivestreamReplayMessagesRepository
) {
    suspend operator fun invoke(newPositionInMs: Long) {
        // Division happens in Double, so 1500 ms becomes 1.5 s rather than being truncated to 1.
        livestreamReplayActionsRepository.proceedTo(newPositionInMs.toDouble() / MILLISECONDS_IN_ONE_SEC)
        livestreamReplayMessagesRepository.proceedTo(newPositionInMs.toDouble() / MILLISECONDS_IN_ONE_SEC)
    }

    companion object {
        const val MILLISECONDS_IN_ONE_SEC = 1000
    }
}
