/*
 * Exposes a flow of livestream status events for consumers to collect.
 */
package com.zendevia.channelconn.status

import kotlinx.coroutines.flow.Flow

internal interface LivestreamStatusDataSource {
    val statusEventFlow: Flow<LivestreamStatusEvent>
}
