/*
 * Supplies the request strings for a channel's dynamic-content feed, and both methods hand this
 * object to a builder that reads the parameter map through the getters. Unlike the
 * create-then-read sources, the first page is already a query, and buildPageQuery ignores feedId.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The dynamic-content feed of a channel, filtered by [liveUpdateParams] (name -> values). It has
 * no feed id: every page is a dynamicContentFeed query, later ones with the cursor.
 */
internal class DynamicContentFeedArgs(
    val channelId: String,
    val liveUpdateParams: Map<String, List<String>>,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    // The names the folder's builders read.
    val dynamicContentParameters get() = liveUpdateParams
    /**
     * Both getters return liveUpdateParams itself, so either name sees the same entries.
     */
    val dynamicContentParameterInput get() = liveUpdateParams

    override fun buildQuery(pageIndex: Int): String =
        gqlQuery(DynamicContentQueryBuilder(this, pageIndex)).makeQueryString()

    /**
     * The cursor marks where the next page starts, and feedId is never read.
     */
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(DynamicContentFeedQuery(this, pageIndex, cursor)).makeQueryString()
}
