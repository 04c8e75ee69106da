/*
 * Contract exposing whether viewer counts are enabled and a stream of count events.
 */
package com.zendevia.channelconn.viewercount

import kotlinx.coroutines.flow.Flow

internal interface LivestreamViewerCountDataSource {
    val viewerCountEnabledFlow: Flow<Boolean>
    val viewerCountEventFlow: Flow<LivestreamViewerCountEvent>
}
