/*
 * Declares a source of the currently active streamers, published as a flow of whole sets.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain

import kotlinx.coroutines.flow.Flow

import com.zendevia.common.livestream.LivestreamStreamer

internal interface ActiveStreamersRepository {
    val activeStreamersFlow: Flow<Set<LivestreamStreamer>>
}
