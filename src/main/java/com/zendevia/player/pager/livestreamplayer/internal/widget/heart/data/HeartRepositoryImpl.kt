package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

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
     * Only the heart event flow is passed through filterNotNull; the enabled flag is exposed as the data
     * source's own object.
     */
    override val heartFlow: Flow<LivestreamHeartEvent?> = livestreamHeartDataSource.heartEventFlow.filterNotNull()
    override val heartCountEnabledFlow: Flow<Boolean?> = livestreamHeartDataSource.heartCountEnabledFlow
}
