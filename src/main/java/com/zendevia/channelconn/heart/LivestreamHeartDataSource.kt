/*
 * Provides two streams: whether heart counting is enabled, and each heart event.
 */
package com.zendevia.channelconn.heart

import kotlinx.coroutines.flow.Flow

interface LivestreamHeartDataSource {
    val heartCountEnabledFlow: Flow<Boolean>
    val heartEventFlow: Flow<LivestreamHeartEvent>
}
