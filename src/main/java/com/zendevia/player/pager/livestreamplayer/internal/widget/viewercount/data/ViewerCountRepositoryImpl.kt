/*
 * Adapts the livestream viewer-count data source to the repository interface: the enabled flag
 * passes through unchanged, while count events are reduced to plain integers.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain.ViewerCountRepository

internal class ViewerCountRepositoryImpl(
    livestreamViewerCountDataSource: LivestreamViewerCountDataSource
) : ViewerCountRepository {

    override val viewerCountEnabledFlow: Flow<Boolean> = livestreamViewerCountDataSource.viewerCountEnabledFlow

    /**
     * Null events are dropped before mapping, so collectors see counts only from non-null events.
     */
    override val viewerCountFlow: Flow<Int> =
        livestreamViewerCountDataSource.viewerCountEventFlow.filterNotNull().map { viewerCountEvent ->
            viewerCountEvent.viewerCount
        }
}
