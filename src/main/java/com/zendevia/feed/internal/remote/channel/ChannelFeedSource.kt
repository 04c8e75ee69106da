/*
 * Turns page requests into GraphQL text for a channel feed, while the request flow and the
 * fragments come from FeedRemoteDataSource. buildQuery creates the feed and reads its first items
 * in one mutation, and buildPageQuery reuses FeedByIdQuery with this source's fragments.
 */
package com.zendevia.feed.internal.remote.channel

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedByIdQuery
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.feed.internal.remote.firstPageOf
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The personalized feed of one channel: the first page creates the feed
 * (createChannelPersonalizedFeed), later pages read it by its id from the cursor on.
 */
internal class ChannelFeedSource(
    val channelId: String,
    client: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    baseUrl: String,
    feedResource: FeedResource,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : FeedRemoteDataSource(client, authenticator, logger, baseUrl, feedResource, networkMonitor, logoConfig) {

    override fun buildQuery(pageIndex: Int): String =
        gqlMutation {
            mutation(
                "createChannelPersonalizedFeed",
                gqlParamOf(GqlParameterType.String("channelId", channelId))
            ) {
                // The union covers a created Feed, a ChannelNotFoundError with its message, and
                // any other Error through errorFragment.
                union {
                    field("Feed", firstPageOf(pageIndex))
                    field("ChannelNotFoundError") { field("message") }
                    fragment("Error", errorFragment)
                }
            }
        }.makeQueryString()

    /**
     * A null feedId is sent as an empty id; the request is still built.
     */
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(FeedByIdQuery(feedId.orEmpty(), this, pageIndex, cursor)).makeQueryString()
}
