/*
 * Models the result of trying to observe streamers: either a flow of active streamer sets, or a
 * failure whose message may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain

import kotlinx.coroutines.flow.Flow

import com.zendevia.common.livestream.LivestreamStreamer

internal sealed interface ObserveStreamersResult {

    data class Success(val activeStreamersFlow: Flow<Set<LivestreamStreamer>>) : ObserveStreamersResult

    data class Failed(val errorMessage: String?) : ObserveStreamersResult
}
