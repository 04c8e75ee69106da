/*
 * Builds the request strings for a channel's product feed. The first call sends channelId and
 * productIds to the creating mutation, and later calls hand this object, with its renamed fragment
 * getters, to FeedQueryBuilder. Unlike the other create-then-read sources, feedId reaches that
 * builder as it is, null included.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.feed.internal.remote.firstPageOf
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The feed of a channel's videos that show the given products (external ids): the first page
 * creates the feed (createChannelProductExtIdFeed), later pages read it by its id from the cursor.
 */
internal class FeedFragments(
    val channelId: String,
    val productIds: List<String>,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    // The names the folder's builders read.
    val pageInfo get() = pageInfoFragment
    val edges get() = edgesFragment
    /**
     * Gives errorFragment under the name the builders read, and the same fragment serves the Error
     * branch below.
     */
    val feedNotFoundError get() = errorFragment

    override fun buildQuery(pageIndex: Int): String =
        gqlMutation {
            // For example, channelId "c" and productIds ["a","b"] become a String argument
            // channelId and a list argument productExtIds holding both ids.
            mutation(
                "createChannelProductExtIdFeed",
                gqlParamOf(
                    GqlParameterType.String("channelId", channelId),
                    GqlParameterType.ListParam("productExtIds", productIds),
                )
            ) {
                union {
                    field("Feed", firstPageOf(pageIndex))
                    // A missing channel has its own branch, which returns only its message, ahead
                    // of the general Error fragment.
                    field("ChannelNotFoundError") { field("message") }
                    fragment("Error", errorFragment)
                }
            }
        }.makeQueryString()

    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(FeedQueryBuilder(feedId, this, pageIndex, cursor)).makeQueryString()
}
