package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.data

import Im.f_2
import Im.v

import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository

/**
 * Adapts the data source to HeartRepository, so the view model depends only on the domain
 * interface.
 */
internal class HeartRepositoryImpl(
    private val livestreamHeartDataSource: LivestreamHeartDataSource,
) : HeartRepository {
    /**
     * Only the heart event flow is passed through v; the enabled flag is exposed as the data
     * source's own object.
     */
    override val heartFlow: f_2<LivestreamHeartEvent?> = v(livestreamHeartDataSource.heartEventFlow)
    override val heartCountEnabledFlow: f_2<Boolean?> = livestreamHeartDataSource.heartCountEnabledFlow
}
