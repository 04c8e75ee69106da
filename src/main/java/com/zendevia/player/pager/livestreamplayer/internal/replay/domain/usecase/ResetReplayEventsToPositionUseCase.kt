/*
 * Resets only the replay actions to a playback position; the replay messages are left untouched.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class ResetReplayEventsToPositionUseCase(
    private val livestreamReplayActionsRepository: LivestreamReplayActionsRepository
) {
    suspend operator fun invoke(newPositionInMs: Long) {
        // The millisecond position is converted to seconds as a Double, so 2500 ms becomes 2.5.
        livestreamReplayActionsRepository.resetTo(newPositionInMs.toDouble() / MILLISECONDS_IN_ONE_SEC)
    }

    companion object {
        const val MILLISECONDS_IN_ONE_SEC = 1000
    }
}
