/*
 * Produces the GraphQL text for a channel hashtag feed by handing this source to two builder
 * objects, one for the mutation that creates the feed and one for later pages; the aliases below
 * expose the base class fragments to them.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.FeedRemoteDataSource
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The feed of a channel's videos that match a hashtag filter expression: the first page creates
 * the feed (createChannelHashtagFeed), later pages read it by its id from the cursor on.
 */
internal class ChannelHashtagFeedSource(
    val channelId: String,
    val hashtagFilterExpression: String,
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
    /**
     * These getters have no backing field, so each read returns the base class fragment current at
     * that moment.
     */
    val edges get() = edgesFragment
    val error get() = errorFragment
    /**
     * Returns the same fragment as error; both names map to errorFragment.
     */
    val feedNotFoundErrorFragment get() = errorFragment

    override fun buildQuery(pageIndex: Int): String =
        gqlMutation(CreateChannelHashtagFeedQuery(pageIndex, this)).makeQueryString()

    /**
     * A null feedId becomes an empty id, as in ChannelFeedSource.
     */
    override fun buildPageQuery(pageIndex: Int, feedId: String?, cursor: String): String =
        gqlQuery(FeedQueryBuilder(feedId.orEmpty(), this, pageIndex, cursor)).makeQueryString()
}
