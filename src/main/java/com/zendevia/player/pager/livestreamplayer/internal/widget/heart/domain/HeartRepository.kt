package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain

import Im.f_2

import com.zendevia.channelconn.heart.LivestreamHeartEvent

/**
 * Both flows carry nullable values, so consumers must handle null.
 */
internal interface HeartRepository {
    val heartFlow: f_2<LivestreamHeartEvent?>
    val heartCountEnabledFlow: f_2<Boolean?>
}
