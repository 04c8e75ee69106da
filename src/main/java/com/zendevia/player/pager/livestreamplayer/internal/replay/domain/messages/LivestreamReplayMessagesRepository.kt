/*
 * Exposes replay chat messages as a flow of new-item and reset events. Suspending calls load a
 * cache and advance or reset to a position in seconds.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import kotlinx.coroutines.flow.Flow

internal interface LivestreamReplayMessagesRepository {
    fun getMessagesFlow(): Flow<ReplayEvent<LivestreamChatMessage>>
    suspend fun loadCache(): LivestreamReplayMessagesLoadCacheResult
    suspend fun proceedTo(newPositionInSec: Double)
    suspend fun resetTo(newPositionInSec: Double)
}
