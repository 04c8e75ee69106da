/*
 * Declares two nullable-typed flows: livestream heart events and whether the heart count is
 * enabled.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain

import kotlinx.coroutines.flow.Flow

import com.zendevia.channelconn.heart.LivestreamHeartEvent

internal interface HeartRepository {
    val heartFlow: Flow<LivestreamHeartEvent?>
    val heartCountEnabledFlow: Flow<Boolean?>
}
