/*
 * Picks the reload path from the repository's feed resource: single content fetches more elements,
 * video ads refresh the page, and anything else refreshes all elements.
 */
package com.zendevia.feed.internal

import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedResult

internal class FeedResourceLoader(
    private val repository: FeedRepositoryImpl,
) {

    suspend fun load(): FeedResult {
        return when (repository.feedResource) {
            is FeedResource.SingleContent -> repository.fetchMoreFeedElements()
            is FeedResource.VideoADs -> repository.refreshFeedPage()
            else -> repository.refreshFeedElements()
        }
    }
}
