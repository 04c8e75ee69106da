/*
 * Replays recorded livestream actions in step with a playback position. loadCache pages through
 * the API into an in-memory cache. proceedTo and resetTo then read that cache and publish on a
 * shared flow: a forward move sends one NewEvent per action passed, and a backward move sends a
 * single ResetEvent. The current position is the state these calls share, and they only see
 * actions loaded before them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class LivestreamReplayActionsRepositoryImpl(
    private val livestreamId: String,
    private val api: LivestreamReplayActionsApi,
) : LivestreamReplayActionsRepository {

    override fun getActionsFlow(): Flow<ReplayEvent<LivestreamReplayAction>> = _actionsFlow
    private var since = 0.0
    private var positionInSec = 0.0
    /**
     * No replay or buffer is configured, so events emitted while nothing collects are dropped.
     */
    private val _actionsFlow = MutableSharedFlow<ReplayEvent<LivestreamReplayAction>>()
    private val actionsCache = mutableListOf<LivestreamReplayAction>()

    private suspend fun proceedActions(
        newPosition: Double,
    ) {
        val tempActionsList = mutableListOf<LivestreamReplayAction>()
        actionsCache.forEach {
            // The window is open at the old position and closed at the new one. Moving from 10 to
            // 15 picks actions at 12 and 15 but not at 10, which the earlier move already sent.
            if (it.elapsedTime > positionInSec && it.elapsedTime <= newPosition) {
                tempActionsList.add(it)
            }
        }
        positionInSec = newPosition
        tempActionsList.forEach {
            _actionsFlow.emit(ReplayEvent.NewEvent(it))
        }
    }

    // Keeps requesting pages while the response carries a "since" cursor for the next one.
    override suspend fun loadCache(): LivestreamReplayActionsLoadCacheResult {
        var apiResult: LivestreamReplayActionsApiResult
        do {
            apiResult = api.getActions(livestreamId, since)
            if (apiResult is LivestreamReplayActionsApiResult.Success) {
                // When there is no next cursor, 0.0 is stored, so a later loadCache starts again
                // from the first page.
                since = apiResult.actions.since ?: 0.0
                actionsCache.addAll(apiResult.actions.entries)
            } else if (apiResult is LivestreamReplayActionsApiResult.Failed) {
                return LivestreamReplayActionsLoadCacheResult.Failed(apiResult.throwable)
            }
        } while (apiResult is LivestreamReplayActionsApiResult.Success && apiResult.actions.since != null)
        return LivestreamReplayActionsLoadCacheResult.Success
    }

    override suspend fun proceedTo(newPositionInSec: Double) {
        if (newPositionInSec < positionInSec) {
            resetTo(newPositionInSec)
        } else {
            proceedActions(newPositionInSec)
        }
    }

    override suspend fun resetTo(newPositionInSec: Double) {
        positionInSec = newPositionInSec
        // This keeps an action at exactly the target time, like the closed end of forward moves,
        // and sorts by time because the cache is in page order.
        val resetActions = actionsCache.filter {
            it.elapsedTime <= newPositionInSec
        }.sortedBy { it.elapsedTime }
        _actionsFlow.emit(ReplayEvent.ResetEvent(resetActions))
    }
}
