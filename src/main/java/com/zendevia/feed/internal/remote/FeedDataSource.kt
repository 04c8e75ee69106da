/*
 * Both calls suspend and take a page index; their outcomes come back as FeedPageData.
 */
package com.zendevia.feed.internal.remote

/** One feed resource's backend: the first page (when online) and the pages after it. */
internal interface FeedDataSource {
    suspend fun fetchIfOnline(pageIndex: Int): FeedPageData

    suspend fun fetchPage(pageIndex: Int): FeedPageData
}
