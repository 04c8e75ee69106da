/*
 * Fetches the next feed page remotely, sized by the repository's configured pageSize.
 */
package com.zendevia.feed.internal

import com.zendevia.feed.internal.remote.FeedPageData

internal class FetchNextFeedElementsPage(
    private val repository: FeedRepositoryImpl,
) {

    suspend fun fetch(): FeedPageData = repository.remoteService.fetchNextFeedPage(repository.pageSize)
}
