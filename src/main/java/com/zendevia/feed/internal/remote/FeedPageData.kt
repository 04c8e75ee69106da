/*
 * Only ErrorRemoteResponse carries data here; the other outcomes are singleton objects.
 */
package com.zendevia.feed.internal.remote

/**
 * What a feed data source hands back for one request: a [FeedPage], the end of the feed, an
 * empty (not found) feed, no connection, or an error.
 */
internal sealed interface FeedPageData

internal data class ErrorRemoteResponse(val error: Throwable) : FeedPageData

internal object EmptyRemoteResponse : FeedPageData

internal object EndOfFeedObject : FeedPageData

internal object NoInternetRemoteResponse : FeedPageData
