/*
 * Loads the replay actions cache and then the replay messages cache, returning one outcome that
 * tells which load, if any, failed first.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository

internal class LoadReplayCachesUseCase(
    private val livestreamReplayActionsRepository: LivestreamReplayActionsRepository,
    private val livestreamReplayMessagesRepository: LivestreamReplayMessagesRepository
) {

    sealed interface Result {
        object Success : Result
        sealed interface Failed : Result {
            /**
             * Copied as-is from the repository's failed result; the type allows null, so callers
             * should not assume a cause is present.
             */
            val throwable: Throwable?

            data class LoadActionsFailed(override val throwable: Throwable?) : Failed
            data class LoadMessagesFailed(override val throwable: Throwable?) : Failed
        }
    }

    suspend operator fun invoke(): Result {
        val loadActionsResult = livestreamReplayActionsRepository.loadCache()
        // An actions failure returns at once, so the messages cache is not loaded at all in that
        // case.
        if (loadActionsResult is LivestreamReplayActionsLoadCacheResult.Failed) {
            return Result.Failed.LoadActionsFailed(loadActionsResult.throwable)
        }
        // Reached only after the actions loaded, so Success means both caches loaded, in this
        // fixed order.
        val loadMessagesResult = livestreamReplayMessagesRepository.loadCache()
        if (loadMessagesResult is LivestreamReplayMessagesLoadCacheResult.Failed) {
            return Result.Failed.LoadMessagesFailed(loadMessagesResult.throwable)
        }
        return Result.Success
    }
}
