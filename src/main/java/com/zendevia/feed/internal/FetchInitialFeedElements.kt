/*
 * Fetches the first feed page remotely with a fixed page size of 20.
 */
package com.zendevia.feed.internal

import com.zendevia.feed.internal.remote.FeedPageData

internal class FetchInitialFeedElements(
    private val repository: FeedRepositoryImpl,
) {

    suspend fun fetch(): FeedPageData = repository.remoteService.fetchNextFeedPage(20)
}
