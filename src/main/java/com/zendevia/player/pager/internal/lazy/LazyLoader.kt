/*
 * Suspending source of feed elements: a first batch for an origin index, then one element per
 * call, or null.
 */
package com.zendevia.player.pager.internal.lazy

import com.zendevia.common.feed.FeedElement

internal interface LazyLoader {

    suspend fun loadFirstFeedElements(originIndex: Int): List<FeedElement>

    suspend fun loadNextFeedElement(): FeedElement?
}
