/*
 * Exposes replay actions as a flow of new-item and reset events. Suspending calls load a cache and
 * move forward or reset to a playback position given in seconds.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions

import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import kotlinx.coroutines.flow.Flow

internal interface LivestreamReplayActionsRepository {
    fun getActionsFlow(): Flow<ReplayEvent<LivestreamReplayAction>>
    suspend fun loadCache(): LivestreamReplayActionsLoadCacheResult
    suspend fun proceedTo(newPositionInSec: Double)
    suspend fun resetTo(newPositionInSec: Double)
}
